/*
 * Shows vocabulary categories as list rows, each with its name, a word count and a background that
 * marks long-clicked items. The adapter creates one holder per row from the item_category2 layout.
 * Each holder is then bound with a category and its position, and keeps both for its event
 * handlers. The context supplies the localized word label.
 */
package com.pelneto.sample.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

public class CategoryAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {

    private Context context;
    private int mPosition = -1;
    private DrawerListener baseEventListener;

    public CategoryAdapter(Context context, LayoutInflater layoutInflater, DrawerListener listener) {
        super(layoutInflater);
        this.context = context;
        this.baseEventListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself, while parent still
        // supplies layout params for the inflated root.
        return new TopicHoder(inflater.inflate(R.layout.item_category2, parent, false));
    }

    class TopicHoder extends BaseHolder<CategoryVocabulary> {
        private int pos;
        private CategoryVocabulary levelLesson;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.layout_image)
        LinearLayout layoutItem;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        @BindView(R.id.img_view)
        ImageView imgView;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(CategoryVocabulary vocabulary, int pos) {
            super.bind(vocabulary, pos);
            txtTitle.setText(vocabulary.name);
            // The count is joined to the localized word string with a space, so a count of 12
            // shows as 12 followed by that string.
            txtNumber.setText(vocabulary.count + " " + context.getString(R.string.word));

            // A long-clicked category gets the pressed border drawable and any other category gets
            // the selector back, which matters because holders are reused for other rows.
            if (vocabulary.isLongClick) {
                layoutItem.setBackgroundResource(R.drawable.border_button_add_category_press);
            } else {
                layoutItem.setBackgroundResource(R.drawable.selector_category);
            }
            this.levelLesson = vocabulary;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
        }
    }

    /**
     * Callbacks for a tap or a long press on a category, each given the category and its position.
     */
    public interface DrawerListener {
        void onItemClick(CategoryVocabulary categoryVocabulary, int position);

        void onItemLongClick(CategoryVocabulary categoryVocabulary, int position);

    }
}
