/*
 * Lists CategoryEnglishCrazy categories in a recycler view, one title per row with alternating row
 * backgrounds, and reports a tapped row to a DrawerListener. Binding a row reads the category's
 * database copy by id when one exists, or inserts the category when it does not, before the title
 * is shown.
 */
package com.pelneto.sample.ui.crazy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryEnglishCrazy;

import org.apache.commons.lang3.text.WordUtils;

public class EnglishCategoryCrazyAdapter extends BaseAdapter<CategoryEnglishCrazy, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;

    public EnglishCategoryCrazyAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_comic_layout, parent, false);
        return new TopicHoder(itemView);
    }

    public interface DrawerListener {
        void onItemClick(CategoryEnglishCrazy crazy, int pos);
    }

    class TopicHoder extends BaseHolder<CategoryEnglishCrazy> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        private CategoryEnglishCrazy levelLesson;
        private int pos = 0;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(CategoryEnglishCrazy object, int position) {
            super.bind(object, position);

            // A stored copy replaces the passed object, so its name is the one displayed and the
            // one handed to the listener on a click.
            CategoryEnglishCrazy mCrazy = DatabaseHelper.getInstance().getCategoryEnglishCrazyByID(object.id);
            if (mCrazy != null)
                object = mCrazy;
            else
                DatabaseHelper.getInstance().insertCategoryEnglishCrazy(object);
            // The name is trimmed and each whitespace-separated word is capitalised, so "  daily
            // life " shows as "Daily Life".
            txtTitle.setText(WordUtils.capitalize(object.name.trim()));
            // Kept for the click handler, which runs long after bind and must report the item this
            // recycled holder currently shows.
            levelLesson = object;
            pos = position;
            // Even rows take one border drawable and odd rows the other, which stripes the list.
            layoutItem.setBackgroundResource(position % 2 == 0 ? R.drawable.border_item_detail_mean_of_example : R.drawable.border_item_detail_example);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(levelLesson, pos);

                }
            });
        }
    }
}
