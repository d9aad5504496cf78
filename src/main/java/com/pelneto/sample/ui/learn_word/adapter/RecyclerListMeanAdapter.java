/*
 * Backs the draggable column of the matching quiz: each row shows a word's meaning, and a press on
 * a row asks the drag-start listener to begin a drag. The touch helper's callback then calls
 * onItemMove or onItemDismiss, which reorder or shrink the caller's own list and notify the
 * RecyclerView. The holder greys its row while it is picked up and clears it on release.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.ItemTouchHelperViewHolder;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

/**
 * Draggable meaning column of the matching quiz: one row per word, showing its meaning. Touching a
 * row starts dragging it, and a move swaps the words in the list.
 */
public class RecyclerListMeanAdapter extends RecyclerView.Adapter<RecyclerListMeanAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {
    private final LayoutInflater inflater;
    private final List<Word> words;
    private final OnStartDragListener dragStartListener;

    public RecyclerListMeanAdapter(Activity activity, List<Word> words, OnStartDragListener dragStartListener) {
        this.inflater = activity.getLayoutInflater();
        this.words = words;
        this.dragStartListener = dragStartListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_recycler_list_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.txtWord.setText(words.get(position).mean);
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts a drag, so a plain press picks the row up without
                // waiting for a long press.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragStartListener.onStartDrag(holder);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Keeps the word list in step with the rows on screen, so after a drag the list order is
        // the order the user arranged; true reports the move as done.
        Collections.swap(words, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes from the caller's list as well, since it is shared; notifyItemRemoved then
        // animates just that row away.
        words.remove(position);
        notifyItemRemoved(position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        final TextView txtWord;

        ItemViewHolder(View itemView) {
            super(itemView);
            txtWord = itemView.findViewById(R.id.txt_word);
        }

        @Override
        public void onItemSelected() {
            // Grey marks the row being dragged until onItemClear runs.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Color 0 is fully transparent, so the row ends with no background color rather than
            // the one it had before.
            itemView.setBackgroundColor(0);
        }
    }
}
