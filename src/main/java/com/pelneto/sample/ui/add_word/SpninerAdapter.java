/*
 * Adapter whose closed spinner view and dropdown rows both come from getCustomView, so both look
 * the same. Each call inflates the row layout and writes the string at that position into
 * R.id.txt_name.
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

/**
 * Spinner adapter that shows each string in the given row layout, which must hold R.id.txt_name,
 * both in the closed spinner and in its dropdown.
 */
public class SpninerAdapter extends ArrayAdapter<String> {
    private String[] objects;
    /**
     * Row layout id, also passed to ArrayAdapter's constructor.
     */
    public int res;
    private LayoutInflater inflater;

    public SpninerAdapter(Activity activity, int resource, String[] arrays) {
        super(activity, resource, arrays);
        this.res = resource;
        // The same array the caller passed, read directly by position.
        this.objects = arrays;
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

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View mySpinner = inflater.inflate(res, parent, false);
        TextView name = mySpinner.findViewById(R.id.txt_name);
        // position indexes objects, so it must be below the length of the array given to the
        // constructor.
        name.setText(objects[position]);
        return mySpinner;
    }
}
