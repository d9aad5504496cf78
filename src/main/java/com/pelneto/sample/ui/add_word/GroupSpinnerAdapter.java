/*
 * Spinner adapter for vocabulary categories that draws the closed spinner and every dropdown row
 * the same way. Both getView and getDropDownView go to getCustomView. That method inflates
 * item_spinner on each call and puts the category's toString into txt_name. The resource passed to
 * the constructor goes to ArrayAdapter and is kept in res, but rows are always inflated from
 * item_spinner.
 */
package com.pelneto.sample.ui.add_word;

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

public class GroupSpinnerAdapter extends ArrayAdapter<CategoryVocabulary> {
    private Activity activity;
    /**
     * The same list given to ArrayAdapter; getCustomView reads rows from it by position.
     */
    private List<CategoryVocabulary> objects;
    public int res;
    private LayoutInflater inflater;

    public GroupSpinnerAdapter(Activity activity, int resource, List<CategoryVocabulary> arrays) {
        super(activity, resource, arrays);
        this.activity = activity;
        this.res = resource;
        this.objects = arrays;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View mySpinner = inflater.inflate(R.layout.item_spinner, parent, false);
        TextView name = mySpinner.findViewById(R.id.txt_name);
        // The text is whatever CategoryVocabulary.toString returns; position must be a valid index
        // into objects.
        name.setText(""+objects.get(position).toString());

        return mySpinner;

    }
}
