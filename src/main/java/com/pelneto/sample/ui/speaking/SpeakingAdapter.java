/*
 * Lists lessons in cards and can filter them by name. Each row holder shows the lesson's trimmed,
 * capitalised name and its trimmed author, and on click passes its lesson and position to the
 * `DrawerListener` given at construction. The filter searches the list last passed to
 * `setDataOrigin` and replaces the displayed list with the matches. `setDataOrigin` must be called
 * before any filtering, since the filter reads that list directly.
 */
package com.pelneto.sample.ui.speaking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.VNCharacterUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class SpeakingAdapter extends BaseAdapter<Lesson, BaseHolder> implements Filterable {

    Context context;
    ItemFilter itemFilter = new ItemFilter();

    DrawerListener baseEventListener;

    /**
     * The list the filter searches, kept apart from the displayed list that `publishResults`
     * replaces.
     */
    private List<Lesson> dataOrgin;

    public void setDataOrigin(List<Lesson> dataOrgin) {
        this.dataOrgin = dataOrgin;
    }

    public SpeakingAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so `viewType` is ignored.
        return new TopicHoder(inflater.inflate(R.layout.item_lesson_layout, parent, false));
    }

    class TopicHoder extends BaseHolder<Lesson> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDescription)
        TextView txtDescription;
        @BindView(R.id.cardView2)
        CardView layoutItem;

        private Lesson levelLesson;
        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Lesson item, final int pos) {
            super.bind(item, pos);
            // `trim` is called on both name and author, so each lesson needs both to be non-null.
            txtTitle.setText(WordUtils.capitalize(item.name.trim()));
            txtDescription.setText(item.author.trim());
            // The lesson and position are stored so that the click listener set in `event` reports
            // the row's current item after it is rebound.
            this.levelLesson = item;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(Lesson topic, int pos);

        void onUpdateFavourite(Lesson levelTopic, int position);
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The query is lowercased with the default locale and matched against the lowercased
            // name and against the lowercased output of `removeAccent`. For example, "Speak"
            // becomes "speak" and matches a name "Speaking Basics".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Lesson> list = dataOrgin;

            int count = list.size();
            // The capacity is the source size, the most items the filter can keep.
            final ArrayList<Lesson> nlist = new ArrayList<>(count);

            Lesson filterableString ;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                if (filterableString.name.toLowerCase().contains(filterString) ||
                        VNCharacterUtils.removeAccent(filterableString.name).toLowerCase()
                                .contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // `performFiltering` always sets `values`, so even zero matches replace the displayed
            // list with an empty one.
            if (results.values != null) {
                setDataSource((List<Lesson>) results.values);
                // The whole list may change, so every row is redrawn.
                notifyDataSetChanged();
            }
        }
    }

}
