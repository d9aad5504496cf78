/*
 * Fills the detail tab for one vocabulary entry: spelling, meaning, the user's own meaning, an
 * example and its translation, category and group, and a picture. work() starts text-to-speech,
 * reads the entry and the phrase flag from the arguments, and calls updateData; DetailActivity
 * calls updateData again after an edit. An entry with a stored image string is loaded through
 * Glide into target; an entry without one starts getData, which searches the web, shows the first
 * hit and saves that URL through DatabaseHelper.updateImage. The speech engine is released in
 * onDestroy.
 */
package com.pelneto.sample.ui.detail;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailWordFragment extends BaseFragment {
    @BindView(R.id.txt_example)
    TextView txtExample;
    @BindView(R.id.txt_mean_of_example)
    TextView txtMeaOfExample;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.img_word)
    ImageView imgWord;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.layout_mean_of_example)
    LinearLayout layoutMeanOfExample;


    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.txt_group)
    TextView txtGroup;
    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;

    private Vocabulary vocabulary = null;
    private boolean isPhrase;
    public static int REQUEST_CODE = 66, RESULT_CODE = 44;
    private TextToSpeech textToSpeech;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_word;
    }

    @Override
    protected void work() {
        super.work();
        // setTextToSpeech is called only once the engine reports a status other than ERROR.
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech);
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            // isPhrase must be read before updateData runs, because it decides whether category
            // and group are shown.
            isPhrase = bundle.getBoolean(MyConstant.PHRASE);
            updateData(vocabulary);

        }
    }

    /**
     * The parameter shadows the field; the field set in work() is the one getData later uses for
     * the database id.
     */
    public void updateData(Vocabulary vocabulary) {
        if (vocabulary != null) {

            if (vocabulary.spell != null && !vocabulary.spell.isEmpty()) {
                // Spelling is shown trimmed; an empty or null spelling hides the view.
                txtSpell.setText((!TextUtils.isEmpty(vocabulary.spell) ? "" + vocabulary.spell.trim() : ""));
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            if (vocabulary.example1 != null && !vocabulary.example1.isEmpty()) {
                txtExample.setText(vocabulary.example1);
                layoutExample.setVisibility(View.VISIBLE);
            } else {
                layoutExample.setVisibility(View.GONE);
            }

            if (vocabulary.mean_exmaple1 != null && !vocabulary.mean_exmaple1.isEmpty()) {
                txtMeaOfExample.setText(vocabulary.mean_exmaple1);
                layoutMeanOfExample.setVisibility(View.VISIBLE);

            } else {
                layoutMeanOfExample.setVisibility(View.GONE);
            }

            // Only null hides the meaning, so an empty string still leaves the view visible.
            if (vocabulary.mean != null) {
                txtMean.setText(vocabulary.mean.trim());
                txtMean.setVisibility(View.VISIBLE);
            } else {
                txtMean.setVisibility(View.GONE);
            }

            if (vocabulary.your_mean != null) {
                txtYourMean.setText(vocabulary.your_mean.trim());
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }
            if (!isPhrase) {
                // Category ids at or beyond the array length return null from
                // getCategoryNameFromId, which string concatenation renders as "null".
                txtCategory.setText("- " + getCategoryNameFromId(vocabulary.category));

                txtGroup.setText(getString(R.string.group_name) + DatabaseHelper.getInstance().getGroupNameFromId(vocabulary.group));

            } else {
                // Phrases carry no category or group, so both lines are hidden.
                txtCategory.setVisibility(View.GONE);
                txtGroup.setVisibility(View.GONE);
            }

            if (vocabulary.image != null && !vocabulary.image.isEmpty()) {
                // A string containing neither "http" nor the external storage path is treated as a
                // name relative to LINK_VIEW; for example, "cat.jpg" loads LINK_VIEW + "cat.jpg".
                // Full URLs and local paths load as given.
                if (!vocabulary.image.contains("http") && !vocabulary.image.contains("/storage/emulated/0/")) {
                    Glide.with(getActivity()).load(MyConstant.LINK_VIEW + vocabulary.image).into(target);
                } else {
                    Glide.with(getActivity()).load(vocabulary.image).into(target);

                }
            } else {
                // With no stored image, the entry's name becomes the search term.
                new getData().execute(vocabulary.name);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            // The engine is stopped and then shut down to release it before the fragment goes
            // away.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Maps a category id to its label from the string-array resource, returning null for ids past
     * the end.
     */
    private String getCategoryNameFromId(int id) {
        String[] categories = getResources().getStringArray(R.array.array_category);
        if (id < categories.length) {
            return categories[id];
        } else {
            return null;
        }
    }


    // Searches the web for an image of the word and returns the first https image url, or "" if none.
    class getData extends AsyncTask<String, String, String> {
        private String myText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The picture stays hidden while the search runs.
            imgWord.setVisibility(View.GONE);

        }

        @SuppressLint("WrongThread")
        protected String doInBackground(String... getUrl) {

            // Only the first argument is used, and it is appended unencoded to the query.
            myText = getUrl[0];
            try {


                Document doc = Jsoup.connect("https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + myText + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt").get();
                Elements img = doc.select("img[data-src]");
                for (Element el : img) {
                    String src = el.attr("data-src");
                    if (!TextUtils.isEmpty(src) && src.contains("https://")) {
                        return src;
                    }

                }
            } catch (IOException e) {
                // A network or parse failure is logged and falls through to "", which is handled
                // the same as no match.
                e.printStackTrace();
            }

            return "";
        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // imgWord is null once the views are unbound, so a result that arrives late is
            // dropped.
            if (imgWord == null) {
                return;
            }
            if (!result.equals("")) {
                imgWord.setVisibility(View.VISIBLE);
                txtError.setVisibility(View.GONE);
                // A search hit loads straight into imgWord with centerCrop, unlike stored images,
                // which go through target.
                Glide.with(getActivity()).load(result).centerCrop().into(imgWord);
                // The URL is saved under the field vocabulary's id, so that entry now carries an
                // image string.
                DatabaseHelper.getInstance().updateImage(vocabulary.id, result);
            } else {
                imgWord.setVisibility(View.GONE);
                txtError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the Glide result for stored images: it sets the drawable only while imgWord is
     * still bound, and on a failed load shows txtError in place of the picture.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable resourceDrawable = (Drawable) resource;
            if (resourceDrawable != null && imgWord != null) {
                imgWord.setImageDrawable(resourceDrawable);
            }

        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (imgWord == null) {
                return;
            }
            imgWord.setVisibility(View.GONE);
            txtError.setVisibility(View.VISIBLE);

        }
    };

}
