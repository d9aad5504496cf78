/*
 * Sits between a RecyclerView and another adapter: positions below the wrapped count pass straight
 * through to it, and one more position holds the progress row. Two flags govern that row:
 * keepOnAppending decides whether it exists, and dataPending whether a request is already out. An
 * observer on the wrapped adapter repeats its change notices, so the list follows the wrapped
 * data.
 */
package com.pelneto.sample.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the wrapped adapter's rows plus, while more pages may come, a loading row at the end.
 * Binding that row asks the listener for the next page once; onDataReady ends the wait, and
 * onDataReady(false) removes the row for good.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EndlessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Must differ from every view type the wrapped adapter returns, or its rows would be taken for
    // the loading row.
    private static final int TYPE_PENDING = Integer.MIN_VALUE + 7;

    private final Context context;
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener requestToLoadMoreListener;
    private boolean keepOnAppending = true;
    private boolean dataPending;

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    public EndlessRecyclerAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener requestToLoadMoreListener) {
        this.context = context;
        this.wrapped = wrapped;
        this.requestToLoadMoreListener = requestToLoadMoreListener;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Wrapped rows keep their positions here, since the extra row only follows them,
                // so ranges pass on unchanged.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are reported as a full refresh rather than as a move.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    // With hasMore true the row stays, so binding it again asks for the next page; false drops it
    // from getItemCount.
    public void onDataReady(boolean hasMore) {
        dataPending = false;
        keepOnAppending = hasMore;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 20 wrapped rows give 21 while appending, with the loading row at position
        // 20.
        return wrapped.getItemCount() + (keepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == wrapped.getItemCount()) {
            return TYPE_PENDING;
        }
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(context);
            frameLayout.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The holder class is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(frameLayout) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PENDING) {
            // Binding the row again while a page is on its way does not send a second request.
            if (!dataPending) {
                dataPending = true;
                requestToLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        // Same position is used, as the wrapped rows come first.
        wrapped.onBindViewHolder(holder, position);
    }
}
