/*
 * Adapts Lesson objects into list rows, each showing the lesson name with every word capitalized
 * and the trimmed author, and forwards row taps with the lesson and its position to a
 * DrawerListener. It also acts as a Filterable: the filter matches the lowercased constraint
 * against each lesson name in the unfiltered list held in dataOrgin, directly or after
 * removeAccent, and publishes the matches as the new data source. dataOrgin is supplied by the
 * activity via setDataOrigin and stays separate from the shown rows, so each filter pass starts
 * from the full list rather than from the previous matches.
 */
package com.pelneto.sample.ui.grammar;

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

public class GrammarAdapter extends BaseAdapter<Lesson, BaseHolder> implements Filterable {
    DrawerListener baseEventListener;
    Context context;
    ItemFilter itemFilter = new ItemFilter();
    /**
     * Unfiltered list that every filter pass reads from; publishing results replaces only the
     * shown data source, not this list.
     */
    private List<Lesson> dataOrgin;

    public GrammarAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    public void setDataOrigin(List<Lesson> dataOrigin) {
        this.dataOrgin = dataOrigin;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TopicHoder(inflater.inflate(R.layout.item_lesson_layout, viewGroup, false));
    }

    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call.
        return itemFilter;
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
        public void bind(Lesson item, int pos) {
            super.bind(item, pos);
            // capitalize uppercases the first letter of each whitespace-separated word, so
            // "present simple" is shown as "Present Simple".
            txtTitle.setText(WordUtils.capitalize(item.name.trim()));
            txtDescription.setText(item.author.trim());
            // The lesson and position are kept so the click handler reports the item most recently
            // bound to this reused row.
            levelLesson = item;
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

    private class ItemFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is lowercased, and each name is lowercased below, so matching ignores
            // case.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Lesson> list = dataOrgin;

            int count = list.size();
            // Sized to the full list, which is the most that can match.
            final ArrayList<Lesson> nlist = new ArrayList<Lesson>(count);

            Lesson filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                // For example, constraint "Tense" becomes "tense" and matches "Past Tense" on the
                // first test; the second test compares the name after removeAccent.
                if (filterableString.name.toLowerCase().contains(filterString) || VNCharacterUtils.removeAccent(filterableString.name).toLowerCase().contains(filterString)) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results are applied only when a list was produced, and the whole list is refreshed
            // with notifyDataSetChanged.
            if (results.values != null) {
                setDataSource((List<Lesson>) results.values);
                notifyDataSetChanged();
            }
        }
    }

    public interface DrawerListener {
        void onItemClick(Lesson levelLesson, int pos);

        void onUpdateFavourite(Lesson lesson, int pos);
    }

}
