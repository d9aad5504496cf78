package com.pelneto.sample.ui.learn_word.adapter.helper;

/**
 * Holder side of SimpleItemTouchHelperCallback: told when its row is picked up and released.
 */
public interface ItemTouchHelperViewHolder {
    /**
     * Called when the row is picked up. onItemClear undoes it.
     */
    void onItemSelected();

    void onItemClear();
}
