/*
 * Shows a recycler list of EnglishCrazy words whose rows expand to reveal a meaning, and fetches
 * that meaning by translation when none is stored. Binding a row swaps in the database copy of the
 * word when one exists, or inserts the word otherwise, so stored meanings persist between binds.
 * Tapping the title tells the DrawerListener, then either toggles the known meaning or runs a
 * LangResultTask that shows the first translation, saves it and toggles the row. The edit icon
 * asks the listener to generate vocabulary.
 */
package com.pelneto.sample.ui.crazy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.LangResultTask;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.LangResult;
import com.pelneto.sample.utils.ImageSelector;
import com.pelneto.sample.utils.SharePreUtils;

public class CrazyAdapter extends BaseAdapter<EnglishCrazy, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;

    public CrazyAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * Sets the same expanded flag on every loaded word and redraws all rows, so isExpand(false),
     * for example, collapses the whole list at once.
     */
    public void isExpand(boolean isExpand){
        for (EnglishCrazy crazy : getDataSource()) {
            crazy.isExpand = isExpand;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_crazy_layout, parent, false);
        return new TopicHolder(itemView);
    }

    public interface DrawerListener {
        void onItemClick(EnglishCrazy crazy, int pos);

        void generateVocabulary(EnglishCrazy crazy);
    }

    class TopicHolder extends BaseHolder<EnglishCrazy> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtMean)
        TextView txtMean;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.layout_body)
        LinearLayout layoutBody;
        @BindView(R.id.img_edit)
        ImageSelector imgEdit;
        @BindView(R.id.layout_sentence)
        LinearLayout layoutSentence;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        /**
         * Row index and word from the last bind, read by the click handlers so a recycled holder
         * acts on the item it currently shows.
         */
        private int pos = 0;
        private EnglishCrazy levelLesson;

        TopicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(EnglishCrazy object, int position) {
            super.bind(object, position);
            layoutSentence.setBackgroundResource(position % 2 == 0 ? R.drawable.border_item_detail_mean_of_example : R.drawable.border_item_detail_example);
            // Visibility follows the flag of the list item passed in, read before any database
            // copy replaces it below.
            layoutBody.setVisibility(object.isExpand ? View.VISIBLE : View.GONE);
            // Looks the word up by id; a found record supplies the title and meaning, and a
            // missing one is stored so later binds find it.
            EnglishCrazy mCrazy = DatabaseHelper.getInstance().getCrazyByID(object.id);
            if (mCrazy != null)
                object = mCrazy;
            else
                DatabaseHelper.getInstance().insertEnglishCrazy(object);

            txtTitle.setText(object.name);
            // Text is cleared when no meaning exists, so a recycled row never shows the
            // previous item's meaning.
            if (!TextUtils.isEmpty(object.your_mean))
                txtMean.setText(object.your_mean);
            else
                txtMean.setText("");
            levelLesson = object;
            pos = position;
        }

        @Override
        public void event() {
            super.event();
            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(levelLesson, pos);
                    // A known meaning needs no network call, and showText toggles the row open or
                    // closed.
                    if (!TextUtils.isEmpty(levelLesson.your_mean)) {
                        showText(levelLesson.your_mean);
                    } else {
                        LangResultTask task = new LangResultTask(context, new LangResultTask.LangResultTaskListener() {
                            @Override
                            public void onPreExecute() {

                                updateControl(true);
                            }

                            @Override
                            public void result(LangResult result) {
                                // Only the first translated text is used; a null result or an
                                // empty list counts as a failure and shows a toast, and the
                                // controls are restored after either branch.
                                if (result != null && result.text.size() > 0) {
                                    String mean = result.text.get(0);
                                    Log.e("Suong mean", mean);
                                    showText(mean);
                                    // Saving by id lets the next bind, which rereads the database,
                                    // show the meaning without another request.
                                    DatabaseHelper.getInstance().updateEnglishCrazyMeaning(mean, levelLesson.id);
                                } else {
                                    Toast.makeText(context, "Can't translate, please check your connection and try again!", Toast.LENGTH_SHORT).show();
                                }
                                updateControl(false);
                            }
                        });
                        // The stored language setting is shortened at the position of its first
                        // hyphen, and the task receives the word followed by that shortened code.
                        String language = SharePreUtils.getLanguage(context);
                        int index = language.indexOf('-');
                        language = language.substring(0, index - 1);
                        task.execute(levelLesson.name, language);
                    }
                }
            });
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.generateVocabulary(levelLesson);

                }
            });
        }

        /**
         * Flips the expanded flag of the list entry at pos and stores the meaning on it, so a
         * later bind of that entry shows the body in its new state; a collapsed row becomes
         * visible on the first call and hidden on the second.
         */
        private void showText(String mean) {
            getDataSource().get(pos).isExpand = !getDataSource().get(pos).isExpand;
            getDataSource().get(pos).your_mean = mean;
            layoutBody.setVisibility(getDataSource().get(pos).isExpand ? View.VISIBLE : View.GONE);
            txtMean.setVisibility(View.VISIBLE);
            txtMean.setText(mean);
        }

        /**
         * true shows the progress bar in place of the edit icon while a translation runs, and
         * false swaps them back.
         */
        private void updateControl(boolean action) {
            progressBar.setVisibility(action ? View.VISIBLE : View.GONE);
            imgEdit.setVisibility(action ? View.GONE : View.VISIBLE);
        }
    }
}
