package com.pelneto.sample.gallery;

import android.app.Activity;
import android.content.Intent;

import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

/**
 * Builder that gathers grid options and launches ZGridActivity with them as intent extras, in the
 * shape of ZGallery. Without images the grid loads them itself by typeData: 0 all and 3 continue
 * (paged, from currentPage), 1 new (currentPage is then the count of new images), 4 random,
 * 5 saved images, 6 favourites.
 */
@SuppressWarnings("ALL")
public class ZGrid {

    private String title;
    private int spanCount = 2;
    /**
     * -1 stands for no toolbar colour set.
     */
    private int toolbarColor = -1;
    private ZColor color;
    /**
     * Kept like ZGallery's; AdapterFriend draws no placeholder.
     */
    private int imgPlaceHolderResId = -1;
    /**
     * Both factories overwrite this default.
     */
    private int currentPage = 1;
    /**
     * 0 unless set: all images.
     */
    private int typeData;
    private boolean isFavourite;
    private Activity mActivity;
    private String type;

    private ArrayList<Lesson> imagesURLs;

    private ZGrid(Activity activity, ArrayList<Lesson> imagesURLs, String type, int currentPage) {
        this.mActivity = activity;
        this.imagesURLs = imagesURLs;
        this.type = type;
        this.currentPage = currentPage;
    }

    public static ZGrid with(Activity activity, ArrayList<Lesson> imagesURLs, String type, int currentPage) {
        return new ZGrid(activity, imagesURLs, type, currentPage);
    }

    public static ZGrid with(Activity activity, ArrayList<Lesson> imagesURLs, int currentPage) {
        // Without a type the "TYPE" extra is null.
        return new ZGrid(activity, imagesURLs, null, currentPage);
    }

    public ZGrid setToolbarColorResId(int color) {
        this.toolbarColor = color;
        return this;
    }

    public ZGrid setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZGrid setToolbarTitleColor(ZColor color) {
        this.color = color;
        return this;
    }

    public ZGrid setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public ZGrid setGridImgPlaceHolder(int imgPlaceHolderResId) {
        this.imgPlaceHolderResId = imgPlaceHolderResId;
        return this;
    }

    public ZGrid setTypeData(int typeData) {
        this.typeData = typeData;
        return this;
    }

    /**
     * true shows the favourites (typeData 6) whatever setTypeData said.
     */
    public ZGrid isFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
        return this;
    }

    /**
     * The extra keys below must match the ones ZGridActivity reads.
     */
    public void show() {
        Intent intent = new Intent(mActivity, ZGridActivity.class);
        // May be null; the grid then loads by type_data.
        intent.putParcelableArrayListExtra("images", imagesURLs);
        intent.putExtra("TYPE", type);
        intent.putExtra("type_data", isFavourite ? 6 : typeData);
        intent.putExtra("title", title);
        intent.putExtra("toolbarColorId", toolbarColor);
        // ZColor travels as a Serializable and is null when unset.
        intent.putExtra("toolbarTitleColor", color);
        intent.putExtra("spanCount", spanCount);
        intent.putExtra("current_page", currentPage);
        mActivity.startActivity(intent);
    }
}
