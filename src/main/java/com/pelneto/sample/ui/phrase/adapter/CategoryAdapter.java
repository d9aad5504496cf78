/*
 * Shows a list of CategoryVocabulary entries by name, using one caller-supplied row layout. Both
 * the closed view and the drop-down rows are built by getCustomView.
 */
package com.pelneto.sample.ui.phrase.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.CategoryVocabulary;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryVocabulary> {
    private Activity activity;
    private List<CategoryVocabulary> objects;
    private LayoutInflater inflater;
    public int res;

    public CategoryAdapter(Activity context, int resource, List<CategoryVocabulary> objects) {
        super(context, resource, objects);
        this.activity = context;
        this.res = resource;
        this.objects = objects;

        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row. The layout must contain a
        // TextView with id txt_name.
        View row = inflater.inflate(res, parent, false);

        TextView label = row.findViewById(R.id.txt_name);
        // Concatenating with an empty string shows a null name as the text "null" instead of
        // throwing.
        label.setText("" + objects.get(position).name);

        return row;
    }
}
