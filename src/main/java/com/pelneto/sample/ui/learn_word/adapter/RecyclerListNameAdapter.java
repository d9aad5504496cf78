/*
 * Backs the fixed column of the matching quiz: each row shows a word's name in the same row layout
 * the meaning column uses, so the two columns pair up row by row by index. Rows get no touch
 * handling, so this column cannot be reordered.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.List;

/**
 * Fixed word column of the matching quiz: one row per word, showing its name.
 */
public class RecyclerListNameAdapter extends RecyclerView.Adapter<RecyclerListNameAdapter.ItemViewHolder> {
    private final LayoutInflater inflater;
    private final List<Word> words;

    public RecyclerListNameAdapter(Activity activity, List<Word> words, OnStartDragListener dragStartListener) {
        this.inflater = activity.getLayoutInflater();
        this.words = words;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_recycler_list_word, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Reads name where the meaning column reads mean; list order decides which name faces
        // which meaning.
        holder.txtWord.setText(words.get(position).name);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView txtWord;

        ItemViewHolder(View itemView) {
            super(itemView);
            txtWord = itemView.findViewById(R.id.txt_word);
        }
    }
}
