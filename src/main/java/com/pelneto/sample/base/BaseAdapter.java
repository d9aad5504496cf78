package com.pelneto.sample.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of a list; subclasses create the holders and the
 * holders fill themselves through BaseHolder.bind and event.
 */
public abstract class BaseAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<VH> {

    protected LayoutInflater inflater;
    private ArrayList<T> dataSource = new ArrayList<>();

    public BaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Unchecked because the holder's bind takes the item without its type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // event runs after bind, so it sees the item and position just bound.
        holder.bind(getItem(position), position);
        holder.event();
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public T getItem(int position) {
        return dataSource.get(position);
    }

    /**
     * The live list, not a copy: changing it notifies nothing.
     */
    public ArrayList<T> getDataSource() {
        return dataSource;
    }

    /**
     * Keeps a copy, so callers may go on changing their own list (MyWordFragment removes from
     * both its list and the adapter).
     */
    public void setDataSource(List<T> dataSource) {
        this.dataSource = dataSource == null ? new ArrayList<T>() : new ArrayList<>(dataSource);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        int start = dataSource.size();
        dataSource.addAll(items);
        // The new rows follow the old ones: 10 rows plus 3 are inserted at 10 to 12.
        notifyItemRangeInserted(start, items.size());
    }

    public void appendItem(T item) {
        dataSource.add(item);
        notifyItemInserted(dataSource.size() - 1);
    }

    public void removeAtPosition(int position) {
        dataSource.remove(position);
        notifyItemRemoved(position);
        // Later rows shift down and are rebound with their new positions. Removing 2 of 6 leaves
        // 5, so rows 2 to 4 (5 - 2 = 3) change.
        notifyItemRangeChanged(position, dataSource.size() - position);
    }
}
