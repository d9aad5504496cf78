/*
 * Supplies autocomplete suggestions for vocabulary words, showing each one as its name with the
 * pronunciation between slashes. Filtering always runs against a full copy taken at construction.
 * It matches the typed prefix against the name first and the spelling second, ignoring case. The
 * matches then replace the adapter's displayed list, and picking a suggestion fills in its name.
 */
package com.pelneto.sample.ui.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<Vocabulary> {
    private final String MY_DEBUG_TAG = "CustomerAdapter";
    /**
     * The list handed to ArrayAdapter, which clear and add change in place while results are
     * published.
     */
    private ArrayList<Vocabulary> items;
    private ArrayList<Vocabulary> itemsAll;
    private int viewResourceId;

    public SearchAdapter(Context context, int textViewResourceId, ArrayList<Vocabulary> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        // A shallow copy, so the full word set stays available after publishing empties and
        // refills the displayed list.
        this.itemsAll = (ArrayList<Vocabulary>) items.clone();
        this.viewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }

        Vocabulary vocabulary = items.get(position);
        if (vocabulary != null) {
            TextView txtName = (TextView) v.findViewById(R.id.txt_name);
            TextView txtPronunciation = (TextView) v.findViewById(R.id.txt_pronunciation);
            // Both fields are blanked first because a recycled row may still show another word,
            // and an empty name leaves them blank.
            if (txtName != null) txtName.setText("");
            if (txtPronunciation != null) txtPronunciation.setText("");
            if (txtName != null && !TextUtils.isEmpty(vocabulary.name)) {
                txtName.setText(vocabulary.name.trim());
                // A spelling of " abc " is trimmed and shown as /abc/, and with no spelling the
                // pronunciation stays blank.
                if (!TextUtils.isEmpty(vocabulary.spell))
                txtPronunciation.setText("/" + vocabulary.spell.trim() + "/");
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Vocabulary) (resultValue)).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint gives empty results with a count of zero, which publishResults
            // ignores.
            if (constraint != null) {
                // Each run builds its own suggestions list.
                ArrayList<Vocabulary> suggestions = new ArrayList<Vocabulary>();
                for (Vocabulary vocabulary : itemsAll) {
                    // the spelling is only checked when the name did not match
                    boolean check = true;
                    // This is a case-insensitive prefix match, so typing Ap matches the name apple
                    // but not grape.
                    if (vocabulary.name.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        check = false;
                        suggestions.add(vocabulary);
                    }
                    if (check) {
                        if (vocabulary.spell != null && vocabulary.spell.toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(vocabulary);
                        }
                    }

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Vocabulary> filteredList = (ArrayList<Vocabulary>) results.values;
            // The list is replaced only when something matched, so with zero matches the earlier
            // suggestions stay as they were.
            if (results != null && results.count > 0) {
                clear();
                for (Vocabulary c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
}
