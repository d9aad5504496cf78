/*
 * Adapts RecyclerView item gestures to an ItemTouchHelperAdapter. A long-press drag in any of four
 * directions reorders items through onItemMove, and onSwiped forwards a removal through
 * onItemDismiss. Item view holders that implement ItemTouchHelperViewHolder get onItemSelected
 * when a gesture starts and onItemClear when it ends, so they can show and then drop a highlight.
 * setDraggable switches dragging on or off at runtime through the shared mDraggable flag.
 */
package com.pelneto.sample.ui.learn_word.adapter.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Read in getMovementFlags; when false, no drag directions are granted.
     */
    boolean mDraggable = true;
    public static final float ALPHA_FULL = 1.0f;
    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(
            ItemTouchHelperAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder) {

        // Swipe directions are passed as 0, so only the drag flags decide which gestures
        // ItemTouchHelper starts; with mDraggable false the item gets no movement flags at all.
        final int dragFlags = mDraggable
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END
                : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
            RecyclerView.ViewHolder source,
            RecyclerView.ViewHolder target) {
        // A move between items of different view types returns false, so ItemTouchHelper leaves
        // both items in place and the adapter is not told.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Returning true tells ItemTouchHelper that the adapter has moved the item from the source
        // position to the target position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it slides: a 400-pixel-wide item moved 100 pixels either way gets
            // alpha 1 - 100/400 = 0.75, and alpha reaches 0 at a full width.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag and the other states keep the default drawing.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a starting drag or swipe marks the holder selected; the end of a gesture is handled
        // in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores the opacity that onChildDraw lowered during a swipe, because the same row view
        // can be shown again.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
