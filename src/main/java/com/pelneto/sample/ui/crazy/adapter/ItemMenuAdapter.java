/*
 * Shows a fixed list of menu Items, each as an icon with a title, and passes a tapped item to an
 * ItemListener. The listener also receives one EnglishPhrase topic and one position that are set
 * on the adapter from outside. Those two values are shared by all rows, so a tap reports whatever
 * was last set.
 */
package com.pelneto.sample.ui.crazy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.ui.favourite.adapter.Item;

import java.util.List;

public class ItemMenuAdapter extends RecyclerView.Adapter<ItemMenuAdapter.ViewHolder> {

    private List<Item> mItems;
    /**
     * One position for the whole adapter, set through setPosition and reported on every click; it
     * is not the index of the tapped row.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopic(EnglishPhrase topic) {
        this.topic = topic;
    }

    private EnglishPhrase topic;
    private ItemListener mListener;

    public interface ItemListener {
        void onItemClick(Item item, EnglishPhrase topic, int position);
    }

    public ItemMenuAdapter(List<Item> items, ItemListener listener) {
        this.mItems = items;
        this.mListener = listener;
    }

    /**
     * Replaces the listener; with a null listener, taps do nothing.
     */
    public void setListener(ItemListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // create a new view
        View v = inflater.inflate(R.layout.adapter_item_phrase, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textView;
        public ImageView imageView;

        public Item item;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder is its own click listener, registered once here and kept as the row is
            // rebound.
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        public void setData(Item item) {
            this.item = item;
            imageView.setImageResource(item.getDrawableResource());
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // item is the entry from the last setData, so a recycled row reports what it
                // currently shows.
                mListener.onItemClick(item, topic, position);
            }
        }
    }
}
