package com.pelneto.sample.gallery.entities;

import com.pelneto.sample.R;

/**
 * Colours the gallery builders accept. An enum, so it travels as a Serializable intent extra.
 * getColorRes() gives the colour resource.
 */
public enum ZColor {
    /**
     * The only value. Callers resolve the resource with ContextCompat.getColor.
     */
    WHITE(R.color.white);

    private final int colorRes;

    ZColor(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
