/*
 * ViewHolder base that binds ButterKnife fields to the item view on construction; bind and event
 * are empty hooks for subclasses.
 */
package com.pelneto.sample.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseHolder<V> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(V item, int pos) {
    }

    public void event() {
    }

}
