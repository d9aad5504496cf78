/*
 * Adapter that shows vocabulary categories as rows inflated from item_category2, with each row
 * showing the trimmed name and the count followed by the word string. Tapping a row reports its
 * category and position to the DrawerListener given to the constructor. bind stores the current
 * item and position in the holder, and the click listener set in event reads those fields, so a
 * reused row reports whatever was bound to it last.
 */
package com.pelneto.sample.ui.add_word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

import java.util.Timer;

public class GroupAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {
    private Context context;
    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;
    private int mPosition = -1;
    /**
     * Gets every row tap; GroupDialog uses it to return the chosen category and close itself.
     */
    private DrawerListener baseEventListener;
    private Timer timer = new Timer();
    private final long DELAY = 1000;

    public interface DrawerListener {
        public void categorySelected(CategoryVocabulary levelLesson, int pos);
    }

    public GroupAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHoder(inflater.inflate(R.layout.item_category2, parent, false));

    }

    class TopicHoder extends BaseHolder<CategoryVocabulary> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        private CategoryVocabulary levelLesson;
        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final CategoryVocabulary item, final int position) {
            super.bind(item, position);
            // The name must be non-null, since trim is called on it directly.
            txtTitle.setText(item.name.trim());
            // For example, a count of 12 shows as 12 followed by a space and the localized word
            // string.
            txtNumber.setText(item.count + " " + context.getString(R.string.word));
            // Kept in fields so the click listener reads the item and position from the latest
            // bind.
            this.levelLesson = item;
            this.pos = position;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the stored category and its adapter position, not a fresh position
                    // lookup.
                    baseEventListener.categorySelected(levelLesson, pos);
                }
            });
        }

    }

}
