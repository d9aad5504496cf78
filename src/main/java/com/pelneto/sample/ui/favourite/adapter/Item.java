/*
 * Mutable value pairing a drawable resource id with a title; the constructor sets both, the
 * setters replace them, and the adapter's holder reads them through the getters.
 */
package com.pelneto.sample.ui.favourite.adapter;

public class Item {
    public void setDrawableRes(int mDrawableRes) {
        this.mDrawableRes = mDrawableRes;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    private int mDrawableRes;
    private String mTitle;

    public Item(int mDrawableRes, String mTitle) {
        this.mDrawableRes = mDrawableRes;
        this.mTitle = mTitle;
    }

    public int getDrawableResource() {
        return mDrawableRes;
    }

    public String getTitle() {
        return mTitle;
    }
}
