/*
 * Shows a list of Lessons as horizontal thumbnails loaded through Glide and highlights one
 * selected position. Unlike the BaseAdapter-based adapters, it loads, filters and wires clicks
 * directly in onBindViewHolder. The item count comes from the images list passed in.
 */
package com.pelneto.sample.gallery.adapters;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.R;
import com.pelneto.sample.gallery.HorizontalImageViewHolder;
import com.pelneto.sample.gallery.OnImgClick;
import com.pelneto.sample.model.Lesson;

import java.io.File;
import java.util.ArrayList;

public class HorizontalListAdapters extends RecyclerView.Adapter<HorizontalImageViewHolder> {

    Activity activity;
    ArrayList<Lesson> images;
    int selectedItem = -1;
    OnImgClick imgClick;

    public HorizontalListAdapters(Activity activity, ArrayList<Lesson> images, OnImgClick imgClick) {
        this.activity = activity;
        this.images = images;
        this.imgClick = imgClick;
    }

    @Override
    public HorizontalImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_horizontal, null));

    }

    @Override
    public void onBindViewHolder(final HorizontalImageViewHolder holder, final int position) {
        // The path joins "//android_asset/raw/", the element's string form and ".jpg", and is then
        // wrapped as a file Uri.
        Uri uri = Uri.fromFile(new File("//android_asset/raw/" + images.get(position) + ".jpg"));
        Glide.with(activity).load(uri).into(holder.image);
        // Grey out and dim every item except the selected one
        ColorMatrix matrix = new ColorMatrix();
        // selectedItem starts at -1, so no row is highlighted until setSelectedItem runs. Every
        // bind sets both the filter and the alpha, so a reused holder loses the look of its
        // previous row.
        if (selectedItem != position) {
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.image.setColorFilter(filter);

            holder.image.setAlpha(0.5f);
        } else {
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.image.setColorFilter(filter);

            holder.image.setAlpha(1f);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and each bind replaces the listener, so the
                // reported index is the row's position at its last bind.
                imgClick.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        // Rebinds every row so that both the old and the new selection are redrawn.
        notifyDataSetChanged();
    }
}
