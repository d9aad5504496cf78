/*
 * Holds the ImageView looked up once from a horizontal gallery row, so binding code can reuse it
 * without another lookup.
 */
package com.pelneto.sample.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.R;

public class HorizontalImageViewHolder extends RecyclerView.ViewHolder
{

    public ImageView image;

    public HorizontalImageViewHolder(View v)
    {
        super(v);
        // R.id.iv must exist in the inflated row layout, otherwise image is null.
        image = (ImageView) v.findViewById(R.id.iv);
    }

}
