/*
 * Lists Lesson titles as cards that can be searched, in the same way as ChapterAdapter.
 * setDataOrigin supplies the full list, and the rows draw from the BaseAdapter data source.
 * ItemFilter, which getFilter returns, builds a subset of the full list whose names contain the
 * query and installs it as that data source. Each TopicHoder remembers its lesson and position at
 * bind time and reports them through DrawerListener.onItemClick when the row is tapped.
 */
package com.pelneto.sample.ui.fresco;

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

public class ComicAdapter extends BaseAdapter<Lesson, BaseHolder> implements Filterable {

    Context context;
    DrawerListener baseEventListener;
    /**
     * Holds every lesson, so that each new query starts from the complete set and never from a
     * list already narrowed. It has to be non-null before getFilter().filter is used.
     */
    private List<Lesson> dataOrgin;
    ItemFilter itemFilter = new ItemFilter();

    public ComicAdapter(Context context, LayoutInflater mInflater, DrawerListener baseEventListener) {
        super(mInflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    public void setDataOrigin(List<Lesson> dataOrgin) {
        this.dataOrgin = dataOrgin;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and each row inflates item_comic_layout.
        return new TopicHoder(inflater.inflate(R.layout.item_comic_layout, parent, false));
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    public interface DrawerListener {

        void onUpdateFavourite(Lesson lesson, int pos);

        void onItemClick(Lesson lesson, int pos);

    }

    class TopicHoder extends BaseHolder<Lesson> {

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.cardView2)
        CardView layoutItem;

        private int pos;
        private Lesson levelLesson;


        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Lesson item, int pos) {
            super.bind(item, pos);
            // For example, " daily news" becomes "Daily News": leading and trailing blanks are
            // removed and each word is capitalised.
            txtTitle.setText(WordUtils.capitalize(item.name.trim()));

            this.levelLesson = item;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();

            // The listener reads levelLesson and pos when the click happens, so a recycled holder
            // reports whatever lesson it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });
        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing here, and on each name below, makes the search case-insensitive. This
            // method runs off the main thread.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Lesson> list = dataOrgin;

            int count = list.size();
            final ArrayList<Lesson> filteredList = new ArrayList<>(count);

            Lesson filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                // A lesson matches when either its lower-cased name or its lower-cased
                // removeAccent form contains the query. The query itself is not passed through
                // removeAccent.
                if (filterableString.name.toLowerCase().contains(filterString) || VNCharacterUtils.removeAccent(filterableString.name).toLowerCase().contains(filterString)) {
                    filteredList.add(filterableString);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Swaps the matches in as the shown data and refreshes the whole list on the main
            // thread. If nothing matches, the list becomes empty.
            if (results.values != null) {
                setDataSource((List<Lesson>) results.values);
                notifyDataSetChanged();
            }
        }
    }
}
