/*
 * Reduces TextWatcher to one abstract callback. After every edit the whole current text goes to
 * onSearch at once, with no delay. The before-change and on-change hooks do nothing.
 */
package com.pelneto.sample.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands the text to onSearch after every change.
 */
public abstract class SearchTextWatcher implements TextWatcher {

    public abstract void onSearch(String key);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs for text set by code and for clearing, so an empty key reaches onSearch.
        onSearch(s.toString());
    }
}
