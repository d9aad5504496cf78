/*
 * Supplies spinner rows for a list of CategoryVocabulary items, drawing the closed spinner and its
 * drop-down with one routine that shows each item's name.
 */
package com.pelneto.sample.ui.crazy.adapter;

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
    /**
     * Layout inflated for every row, both closed and dropped down; it must hold a TextView with id
     * txt_name.
     */
    public int res;

    public CategoryAdapter(Activity _activivty, int textViewResourceId, List<CategoryVocabulary> _objects) {
        super(_activivty, textViewResourceId, _objects);
        activity = _activivty;
        res = textViewResourceId;
        objects = _objects;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    /**
     * Builds a fresh row on each call, ignoring cnvtView, and reads the item at pos from the
     * constructor's list; concatenating an empty string turns the name into text, so a null name
     * shows as "null".
     */
    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
        View mySpinner = inflater.inflate(res, prnt, false);
        TextView main_text = mySpinner.findViewById(R.id.txt_name);
        main_text.setText(objects.get(pos).name + "");
        return mySpinner;
    }
}
