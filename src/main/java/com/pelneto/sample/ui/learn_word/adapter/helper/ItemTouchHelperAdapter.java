package com.pelneto.sample.ui.learn_word.adapter.helper;

/**
 * Adapter side of SimpleItemTouchHelperCallback: moves and removes rows of its data.
 */
public interface ItemTouchHelperAdapter {
    /**
     * Apply the move to the data and notify. Return true once done.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
