/*
 * RecyclerView adapter that inflates item_vocabulary rows and binds each Vocabulary to a
 * TopicHolder showing its word, meaning and optional spelling. Taps on a row's vocabulary and
 * sound icons go to the DrawerListener given at construction, which VocabularyActivity uses to
 * open its add dialog and to speak the word. Each holder keeps the last bound item in a field, so
 * listeners act on the current row after recycling.
 */
package com.pelneto.sample.ui.vocabulary;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

public class VocabularyAdapter extends BaseAdapter<Vocabulary, BaseHolder> {
    private DrawerListener baseEventListener;
    private SparseBooleanArray mSelectedItem;
    private Context context;

    void setSizeItem(ArrayList<Vocabulary> vocabularies) {
        // Sized to the list as a capacity hint; it starts with no entries.
        mSelectedItem = new SparseBooleanArray(vocabularies.size());
    }

    VocabularyAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params apply.
        return new TopicHolder(inflater.inflate(R.layout.item_vocabulary, parent, false));
    }

    class TopicHolder extends BaseHolder<Vocabulary> {
        @BindView(R.id.txt_word)
        TextView txtWord;
        @BindView(R.id.txt_mean)
        TextView txtMean;
        @BindView(R.id.txt_spell)
        TextView txtSpell;
        @BindView(R.id.layout_item)
        CardView layoutItem;
        @BindView(R.id.img_vocabulary)
        ImageView imgVocabulary;
        @BindView(R.id.img_sound)
        ImageView imgSound;

        public TopicHolder(View itemView) {
            super(itemView);
        }

        private Vocabulary vocabulary;
        private int pos;

        @Override
        public void bind(Vocabulary vocabulary, final int pos) {
            super.bind(vocabulary, pos);

            txtWord.setText(vocabulary.name);
            txtMean.setText(vocabulary.your_mean);

            // TextUtils.isEmpty covers both null and empty; for example, spell "kæt" shows as
            // "/kæt/". Both branches set visibility because a recycled row may carry the state of
            // a previous item.
            if (!TextUtils.isEmpty(vocabulary.spell)) {
                txtSpell.setText("/" + vocabulary.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }

            this.vocabulary = vocabulary;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            imgVocabulary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the vocabulary field at click time, so after rebinding the icon
                    // reports the new item rather than the first one.
                    baseEventListener.addVocabulary(vocabulary);
                }
            });

            imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onSound(vocabulary);
                }
            });

        }
    }

    public interface DrawerListener {
        void onItemClick(Vocabulary vocabulary, int pos);

        void onSound(Vocabulary vocabulary);

        void addVocabulary(Vocabulary vocabulary);
    }
}
