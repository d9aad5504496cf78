package com.pelneto.sample.gallery.adapters.listeners;

/**
 * Click on a grid item, reported by its adapter position.
 */
public interface GridClickListener {
    /**
     * position indexes the adapter's current data source, which the grid hands on to the gallery.
     */
    void onClick(int position);
}
