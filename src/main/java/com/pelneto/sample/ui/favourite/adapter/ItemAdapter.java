/*
 * Adapts a list of Item objects to RecyclerView rows. Each row is inflated from one layout, gets a
 * card height computed once from the screen width, and shows the item's image and title. Clicking
 * a row passes that row's Item to the listener together with a Vocabulary and a position. Those
 * two values belong to the adapter as a whole, so every row reports the same pair until
 * setVocabulary or setPosition is called again.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private List<Item> mItems;
    private ItemListener mListener;
    /**
     * Card height in pixels for every row; it is set once in the constructor and not recomputed
     * afterwards.
     */
    private int width;
    private Vocabulary vocabulary;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Adapter-wide value handed to the listener on every click; it is not the clicked row's index
     * and stays 0 until setPosition is called.
     */
    private int position;

    public void setVocabulary(Vocabulary vocabulary) {
        this.vocabulary = vocabulary;
    }

    public ItemAdapter(Context context, List<Item> items, ItemListener listener) {
        this.mItems = items;
        this.mListener = listener;
        // Half the screen width minus 100: a width of 1080 gives 1080 / 2 - 100 = 440, and integer
        // division drops the odd pixel of an odd width.
        width = CommonUtil.getScreenWidth(context) / 2 - 100;
    }

    public void setListener(ItemListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        return new ItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter, parent, false));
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
        public ImageView imageView;
        public TextView textView;
        public CardView layoutItem;
        public Item item;

        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            imageView = v.findViewById(R.id.imageView);
            textView = v.findViewById(R.id.textView);
            layoutItem = v.findViewById(R.id.layout_item);
            // The height comes from the outer adapter's width field, which an inner class can
            // read; the 20 margins on each side are also in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    width
            );
            params.setMargins(20, 20, 20, 20);
            layoutItem.setLayoutParams(params);
        }

        public void setData(Item item) {
            this.item = item;
            imageView.setImageResource(item.getDrawableResource());
            textView.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onItemClick(item, vocabulary, position);
            }
        }
    }

    public interface ItemListener {
        void onItemClick(Item item, Vocabulary vocabulary, int position);
    }
}
