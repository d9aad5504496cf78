/*
 * Adapts CategoryVocabulary items into TopicHoder rows inflated from item_category2. bind() writes
 * the name and a word-count line, picks a selected or plain border from isLongClick, and loads
 * item.image through Glide with both caches bypassed. The context passed to the constructor
 * supplies the word string and the Glide request.
 */
package com.pelneto.sample.ui.learn_word.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

public class ResultAdapter extends BaseAdapter<CategoryVocabulary,BaseHolder>{

    private int mPosition = -1;
    private Context context;

    private DrawerListener baseEventListener;


    /**
     * Receives the tapped item and its adapter position for taps and long taps.
     */
    public interface DrawerListener {
        void onItemClick(CategoryVocabulary o, int pos);

        void onItemLongClick(CategoryVocabulary o, int pos);
    }


    public ResultAdapter(Context context, LayoutInflater layoutInflater, DrawerListener baseEventListener) {
        super(layoutInflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return new TopicHoder(inflater.inflate(R.layout.item_category2, parent, false));
    }

    class TopicHoder extends BaseHolder<CategoryVocabulary> {

        private CategoryVocabulary levelLesson;

        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.layout_image)
        LinearLayout layoutItem;


        @BindView(R.id.txt_number)
        TextView txtNumber;

        @BindView(R.id.img_view)
        ImageView imgView;


        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);


        }

        @Override
        public void bind(CategoryVocabulary item, int pos) {
            super.bind(item, pos);

            txtTitle.setText(item.name);
            // For count 12 the text is "12 " followed by the R.string.word text.
            txtNumber.setText(item.count+" "+context.getString(R.string.word ));

            // Both branches set a background because holders are reused: without the else, a
            // recycled row could keep the selected border of an earlier item.
            if (item.isLongClick) {
                layoutItem.setBackgroundResource(R.drawable.border_item_category_selected);
            }else {
                layoutItem.setBackgroundResource(R.drawable.border_item_category);
            }

            // Skipping the disk and memory caches makes every bind load the image afresh; ic_group
            // shows when loading fails.
            Glide.with(context)
                    .load(item.image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.ic_group)
                    .into(imgView);
            // Kept so the handlers set in event() can reach the bound item and its position.
            this.levelLesson = item;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }
}
