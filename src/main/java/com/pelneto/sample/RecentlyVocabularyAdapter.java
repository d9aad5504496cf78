/*
 * Adapter for a list of Vocabulary words: each row shows the word's name and its spelling between
 * slashes, and a tap passes that row's word and position to the RecentlyVocabularyListener given
 * to the constructor. onCreateViewHolder makes a TopicHolder per row, bind fills the row and
 * remembers its item, and event wires the click that reads those remembered values.
 */
package com.pelneto.sample;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

public class RecentlyVocabularyAdapter extends BaseAdapter<Vocabulary, BaseHolder> {
    private SparseBooleanArray mSelectedItem;
    Context context;
    RecentlyVocabularyListener baseEventListener;
    private boolean isAllowOnCheckChange = true;

    public RecentlyVocabularyAdapter(Context context, LayoutInflater inflater, RecentlyVocabularyListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    /**
     * Replaces the selection array with an empty one whose initial capacity is the list's length;
     * only the list's size is used, not its contents.
     */
    public void setSizeItem(ArrayList<FileDownload> list) {
        mSelectedItem = new SparseBooleanArray(list.size());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout parameters and the row is
        // returned unattached.
        return new TopicHolder(inflater.inflate(R.layout.item_recently_vocabulary, parent, false));
    }

    class TopicHolder extends BaseHolder<Vocabulary> {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txt_spell)
        TextView txtSpell;

        private Vocabulary levelLesson;
        private int pos;

        public TopicHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Vocabulary levelLesson, int pos) {
            super.bind(levelLesson, pos);
            txtName.setText(levelLesson.name);
            String spell = "";
            // TextUtils.isEmpty covers both null and "", so a word without spelling shows an empty
            // line, while a spelling "abc" becomes "/abc/".
            if (!TextUtils.isEmpty(levelLesson.spell))
                spell = "/" + levelLesson.spell + "/";
            txtSpell.setText(spell);
            // Kept for the click listener set in event, which reads these fields at tap time, so a
            // tap reports the most recent bind.
            this.levelLesson = levelLesson;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });
        }

    }

    public interface RecentlyVocabularyListener {
        void onItemClick(Vocabulary model, int position);
    }
}
