/*
 * Lists EnglishPhrase items as rows that always show the phrase name and have a body each item can
 * open or close. Each bind looks the phrase up in DatabaseHelper by id. If a stored copy exists,
 * it supplies the text shown and overwrites several fields of the list item. A phrase with no
 * stored copy is shown from its own fields and then inserted, so later binds read it back. The
 * expand flag lives on each EnglishPhrase rather than in the holder, which lets isExpand reset
 * every item at once and keeps recycled rows showing the right state.
 */
package com.pelneto.sample.ui.phrase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.utils.ImageSelector;

import java.util.Iterator;

public class PhraseAdapter extends BaseAdapter<EnglishPhrase, BaseHolder> {
    /**
     * Every tap from the holders goes here without a null check, so the constructor needs a
     * non-null listener.
     */
    private DrawerListener baseEventListener;

    public PhraseAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.baseEventListener = listener;
    }

    /**
     * Sets the flag on every item in the data source. notifyDataSetChanged then rebinds the
     * visible rows so their bodies open or close to match.
     */
    public void isExpand(boolean isExpand) {
        Iterator<EnglishPhrase> iterator = getDataSource().iterator();
        while (iterator.hasNext()) {
            EnglishPhrase gram = iterator.next();
            gram.isExpand = isExpand;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_phrase_layout, parent, false);
        return new TopicHoder(view);
    }

    class TopicHoder extends BaseHolder<EnglishPhrase> {

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.txtSpell)
        TextView txtSpell;

        @BindView(R.id.txtMean)
        TextView txtMean;

        @BindView(R.id.txtExample)
        TextView txtExample;

        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;

        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;

        @BindView(R.id.txtExampleMean)
        TextView txtExampleMean;

        @BindView(R.id.layout_example)
        LinearLayout layoutExample;

        @BindView(R.id.txtYourMean)
        TextView txtYourMean;

        @BindView(R.id.layout_body)
        LinearLayout layoutBody;

        @BindView(R.id.img_edit)
        ImageSelector imgEdit;

        /**
         * The item last bound here. The click handlers read it at tap time, so after recycling
         * they act on the current item.
         */
        private EnglishPhrase levelLesson;
        /**
         * Index from the last bind. Title and edit taps report this, while a tap on the whole row
         * reports getAdapterPosition.
         */
        private int pos = 0;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(EnglishPhrase data, int pos) {
            super.bind(data, pos);
            levelLesson = data;
            this.pos = pos;

            // A non-null result means the phrase was stored earlier, and its values then take
            // precedence over the list item's.
            EnglishPhrase phrase = DatabaseHelper.getInstance().getPhrase(data.id);
            if (phrase != null) {
                // Copies stored values onto the list item so later reads of levelLesson, such as
                // in the edit callback, see them. mean and name are displayed but not copied.
                levelLesson.spell = phrase.spell;
                levelLesson.image = phrase.image;
                levelLesson.your_mean = phrase.your_mean;
                levelLesson.translate = phrase.translate;
                levelLesson.example = phrase.example;

                if (!TextUtils.isEmpty(phrase.spell)) {
                    txtSpell.setText("" + phrase.spell.trim());
                    txtSpell.setVisibility(View.VISIBLE);
                } else {
                    txtSpell.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(phrase.mean)) {
                    txtMean.setText(phrase.mean.trim());
                    txtMean.setVisibility(View.VISIBLE);
                } else {
                    txtMean.setVisibility(View.GONE);
                }

                // name is trimmed without a null check, so every phrase must carry a name.
                txtTitle.setText(phrase.name.trim());

                // your_mean can be shown only in this branch. A phrase with no stored copy always
                // hides it.
                if (!TextUtils.isEmpty(phrase.your_mean)) {
                    txtYourMean.setText(phrase.your_mean.trim());
                    txtYourMean.setVisibility(View.VISIBLE);
                } else {
                    txtYourMean.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(phrase.example)) {
                    txtExample.setText(phrase.example);
                    txtExample.setVisibility(View.VISIBLE);
                } else {
                    txtExample.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(phrase.translate)) {
                    txtExampleMean.setText(phrase.translate);
                    txtExampleMean.setVisibility(View.VISIBLE);
                } else {
                    txtExampleMean.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(phrase.spell)) {
                    txtSpell.setText(phrase.spell);
                    txtSpell.setVisibility(View.VISIBLE);
                } else {
                    txtSpell.setVisibility(View.GONE);
                }

            } else {
                if (!TextUtils.isEmpty(levelLesson.spell)) {
                    txtSpell.setText("" + levelLesson.spell.trim());
                    txtSpell.setVisibility(View.VISIBLE);
                } else {
                    txtSpell.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(levelLesson.mean)) {
                    txtMean.setText(levelLesson.mean.trim());
                    txtMean.setVisibility(View.VISIBLE);
                } else {
                    txtMean.setVisibility(View.GONE);
                }

                txtTitle.setText(levelLesson.name.trim());
                txtYourMean.setVisibility(View.GONE);

                if (levelLesson.example != null && !levelLesson.example.isEmpty()) {
                    txtExample.setText(levelLesson.example);
                    txtExample.setVisibility(View.VISIBLE);
                } else {
                    txtExample.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(levelLesson.translate)) {
                    txtExampleMean.setText(levelLesson.translate);
                    txtExampleMean.setVisibility(View.VISIBLE);
                } else {
                    txtExampleMean.setVisibility(View.GONE);
                }

                // Stores the phrase so the next bind for the same id takes the database branch
                // above.
                DatabaseHelper.getInstance().insertPhrase(levelLesson);
            }

            // Applied after both branches so a recycled row takes this item's expand state, not
            // the previous item's.
            if (levelLesson.isExpand) {
                layoutBody.setVisibility(View.VISIBLE);
            } else {
                layoutBody.setVisibility(View.GONE);
            }
        }

        @Override
        public void event() {
            super.event();
            // getAdapterPosition gives the row's index at tap time, which can differ from pos if
            // items moved since binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(levelLesson, getAdapterPosition());
                }
            });
            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag and updates only this row, without notifying the adapter. The
                    // listener sees the new state.
                    levelLesson.isExpand = !levelLesson.isExpand;
                    layoutBody.setVisibility(levelLesson.isExpand ? View.VISIBLE : View.GONE);
                    baseEventListener.onItemTitleClick(levelLesson, pos);

                }
            });

            imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item as last bound, including any values copied from the
                    // database.
                    baseEventListener.onItemEdit(levelLesson, pos);
                }
            });
        }
    }

    /**
     * Callbacks for the three tap targets on a row: the whole row, the title area and the edit
     * icon.
     */
    public interface DrawerListener {
        void onItemClick(EnglishPhrase levelLesson, int pos);

        void onItemTitleClick(EnglishPhrase levelLesson, int pos);

        void onItemEdit(EnglishPhrase levelLesson, int pos);
    }
}
