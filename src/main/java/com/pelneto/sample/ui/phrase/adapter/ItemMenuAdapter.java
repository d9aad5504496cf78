/*
 * Shows Item entries in a RecyclerView, each row an icon and a title, and reports taps to an
 * ItemListener. The row supplies only the tapped Item. The EnglishPhrase topic and the position
 * sent with it are adapter-wide values that the caller sets through setTopic and setPosition, so
 * every row reports the same topic and position.
 */
package com.pelneto.sample.ui.phrase.adapter;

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
     * Changed only through setPosition and never by binding. Taps report this value, not the row's
     * index.
     */
    private int position;

    private EnglishPhrase topic;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTopic(EnglishPhrase topic) {
        this.topic = topic;
    }

    @Override
    public ItemMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_phrase, parent, false);
        return new ViewHolder(v);
    }

    public interface ItemListener {
        void onItemClick(Item item, EnglishPhrase topic, int position);
    }

    /**
     * May be null, or replaced later through setListener. Taps are dropped while it is null.
     */
    private ItemListener mListener;

    public ItemMenuAdapter(List<Item> items, ItemListener listener) {
        mItems = items;
        mListener = listener;
    }

    public void setListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ItemMenuAdapter.ViewHolder holder, int position) {
        // The holder keeps the Item so that a later tap reports the entry currently shown in that
        // row.
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView textView;

        public Item item;

        public ViewHolder(View itemView) {
            super(itemView);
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
            // mListener, topic and position are read at tap time, so setter calls made after
            // binding still take effect.
            if (mListener != null) {
                mListener.onItemClick(item, topic, position);
            }
        }
    }
}
