/*
 * Shows one vocabulary word on a page: the word, its category, meanings, spelling, example and a
 * picture. The word arrives as a Parcelable in the arguments set by newInstance, and work() reads
 * it before initControl fills the views bound by the generated binding. The picture comes from the
 * stored image value, loaded through Glide into target. When that value is empty or the load
 * fails, the getData task scrapes an image search result page, shows the first https link and
 * writes it back to the MyWord table through updateImage. The asynchronous callbacks check imgWord
 * for null because unbinding clears the view fields.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ItemLiveShowFragment extends BaseFragment {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_example)
    TextView txtExample;
    @BindView(R.id.txt_mean_of_example)
    TextView txtMeanOfExample;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.img_word)
    ImageView imgWord;

    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.layout_mean_example)
    LinearLayout layoutMeanExample;
    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;
    /**
     * Set from the arguments in work(); while it is null, initControl does nothing.
     */
    private Vocabulary vocabulary;
    private TextToSpeech textToSpeech;
    public TextView getTxtName() {
        return txtName;
    }

    public TextView getTxtExample() {
        return txtExample;
    }

    public TextView getTxtMeanOfExample() {
        return txtMeanOfExample;
    }

    public TextView getTxtSpell() {
        return txtSpell;
    }

    public ImageView getImgWord() {
        return imgWord;
    }

    public TextView getTxtMean() {
        return txtMean;
    }

    public TextView getTxtYourMean() {
        return txtYourMean;
    }

    public TextView getTxtError() {
        return txtError;
    }

    public TextView getTxtCategory() {
        return txtCategory;
    }

    public LinearLayout getLayoutMeanExample() {
        return layoutMeanExample;
    }

    public LinearLayout getLayoutExample() {
        return layoutExample;
    }

    /**
     * The id argument is not stored; only the vocabulary goes into the bundle under
     * MyConstant.WORD, which is where work() reads it back. Keeping the word in the arguments lets
     * a recreated fragment show the same word.
     */
    public static ItemLiveShowFragment newInstance(int id, Vocabulary vocabulary) {

        ItemLiveShowFragment fragment = new ItemLiveShowFragment();
        Bundle args = new Bundle();
        args.putParcelable(MyConstant.WORD, vocabulary);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        // Reads back the Parcelable that newInstance stored; initControl then dereferences the
        // bound views, so it relies on the bindings already being in place.
        vocabulary = getArguments().getParcelable(MyConstant.WORD);
        initControl();

    }

    /**
     * Glide delivers the loaded picture here rather than straight into imgWord, so a failed load
     * can fall back to the web search.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            // imgWord is null once the view has been unbound, so a load that finishes after the
            // page is gone is dropped.
            if (drawable != null && imgWord != null) {
                imgWord.setImageDrawable(drawable);
            }

        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (imgWord != null) {
                // A failed load takes the same search path as a word with no stored image.
                new getData().execute(vocabulary.name);
            }
        }
    };

    private void initControl() {

        // Returns without touching any view when there is no word or no attached activity, since
        // Glide.with below needs the activity.
        if (vocabulary == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        txtName.setText(vocabulary.name);
        // The category id indexes the category string array; see getCategoryNameFromId for
        // out-of-range ids.
        txtCategory.setText("- " + getCategoryNameFromId(vocabulary.category));

        // Each optional field follows one rule: non-null and non-empty text is shown, and anything
        // else hides the view with GONE, so it takes no space.
        if (vocabulary.mean != null && !vocabulary.mean.isEmpty()) {
            txtMean.setText(vocabulary.mean);
            txtMean.setVisibility(View.VISIBLE);
        } else {
            txtMean.setVisibility(View.GONE);
        }

        if (vocabulary.your_mean != null && !vocabulary.your_mean.isEmpty()) {
            txtYourMean.setText(vocabulary.your_mean);
            txtYourMean.setVisibility(View.VISIBLE);
        } else {
            txtYourMean.setVisibility(View.GONE);
        }

        if (vocabulary.spell != null && !vocabulary.spell.isEmpty()) {
            String spell = "";
            if (!TextUtils.isEmpty(vocabulary.spell)) {
                spell = spell + vocabulary.spell;
            }
            txtSpell.setText(spell);
            txtSpell.setVisibility(View.VISIBLE);
        } else {
            txtSpell.setVisibility(View.GONE);
        }

        // For the example and its meaning, the containing layout is toggled rather than the text
        // view itself.
        if (vocabulary.example1 != null && !vocabulary.example1.isEmpty()) {
            txtExample.setText(vocabulary.example1);
            layoutExample.setVisibility(View.VISIBLE);
        } else {
            layoutExample.setVisibility(View.GONE);
        }

        if (vocabulary.mean_exmaple1 != null && !vocabulary.mean_exmaple1.isEmpty()) {
            txtMeanOfExample.setText(vocabulary.mean_exmaple1);
            layoutMeanExample.setVisibility(View.VISIBLE);
        } else {
            layoutMeanExample.setVisibility(View.GONE);
        }

        // The stored image chooses the source. Empty starts a search. A value containing "http" or
        // the external storage path is loaded as is. Anything else is treated as relative.
        if (vocabulary.image == null || vocabulary.image.isEmpty()) {
            new getData().execute(vocabulary.name);

        } else {
            if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                Glide.with(getActivity()).load(vocabulary.image).into(target);
            } else {
                // A bare value such as "cat.jpg" is resolved as MyConstant.LINK_VIEW + "cat.jpg".
                Glide.with(getActivity()).load( MyConstant.LINK_VIEW + vocabulary.image).into(target);
            }
        }


    }

    private void isEnableControl(boolean b) {
        txtExample.setEnabled(b);
        txtMeanOfExample.setEnabled(b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_show_item;
    }


    @OnClick({R.id.txt_example, R.id.txt_mean_of_example})
    public void onClick(View view) {
    }

    /**
     * Maps a category id to its label by indexing the array_category string array; ids at or past
     * the array length return null.
     */
    public String getCategoryNameFromId(int id) {
        String[] list = getResources().getStringArray(R.array.array_category);
        if (id < list.length) {
            return list[id];
        }
        return null;
    }

    // Searches an image for the word and returns the first https image link, or "" if none is found.
    class getData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the picture while the search runs; onPostExecute decides whether it comes
            // back.
            imgWord.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used; String.valueOf below turns a null name into the
            // text "null".
            String word = strings[0];
            try {

                // The word is URL-encoded as UTF-8 before being appended as the query, so "ice
                // cream" becomes "ice+cream"; Jsoup's get() downloads and parses the page on this
                // background thread.
                Document doc2 = Jsoup.connect("https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + URLEncoder.encode(String.valueOf(word), "UTF-8") + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt").get();
                for (Element el : doc2.select("img[data-src]")) {

                    String image_data = el.attr("data-src");
                    if (!TextUtils.isEmpty(image_data) && image_data.contains("https://")) {
                        return image_data;
                    }

                }

            } catch (IOException e) {
                // Network and parse failures fall through to the empty result, which onPostExecute
                // shows as the error text.
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onProgressUpdate(String... versions) {
            super.onProgressUpdate(versions);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The fragment's views may have been unbound while the search ran.
            if (imgWord == null) {
                return;
            }
            Log.e("Suong link", result);
            // A found link shows the picture and hides the error; an empty result does the
            // reverse.
            if (!result.equals("")) {
                imgWord.setVisibility(View.VISIBLE);
                txtError.setVisibility(View.GONE);
                Glide.with(getContext())
                        .load(result)
                        .centerCrop()
                        .into(imgWord);

                // Persists the link so the search is not repeated for this word.
                updateImage(result);

            } else {
                imgWord.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);

            }

        }
    }





    private void updateImage(String image) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("image", image);
        // Writes the link into the image column of the MyWord row whose id matches this word. A
        // word read back from that row then has a non-empty image containing "http" and is loaded
        // directly.
        Application.database.update("MyWord",  contentValues, " id = ? ", new String[]{vocabulary.id + ""});

    }
}
