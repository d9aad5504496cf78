package com.pelneto.sample.ui.learn_word.adapter.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the owner of the ItemTouchHelper to start dragging a row.
 */
public interface OnStartDragListener {
    /**
     * The meaning column calls this on touch down, so no long press is needed.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
