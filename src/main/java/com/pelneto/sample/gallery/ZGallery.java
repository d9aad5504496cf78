/*
 * Builder that collects gallery settings and opens ZGalleryActivity. The constructors are private,
 * so a caller starts with one of the static with methods. It then chains setters, each of which
 * stores a value and returns the same instance. Finally show copies every stored value into Intent
 * extras and starts the activity from the given Activity.
 */
package com.pelneto.sample.gallery;

import android.app.Activity;
import android.content.Intent;

import com.pelneto.sample.gallery.activities.ZGalleryActivity;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class ZGallery {

    private String title;
    /**
     * spanCount and imgPlaceHolderResId keep their defaults, because no setter writes them and
     * show does not send them.
     */
    private int spanCount = 2;
    /**
     * The default of -1 is sent under "toolbarColorId" unless setToolbarColorResId replaces it.
     */
    private int toolbarColor = -1;
    private ZColor color;
    private int selectedImgPosition;
    private ZColor backgroundColor;
    private int imgPlaceHolderResId = -1;
    /**
     * Starts at 1 unless setCurrentPage changes it, and is sent as "current_page".
     */
    private int currentPage = 1;
    private boolean isNext;
    private Activity mActivity;
    private String type;
    private int typeData;

    private ArrayList<Lesson> imagesURLs;

    private ZGallery() {

    }

    private ZGallery(Activity activity, ArrayList<Lesson> imagesURLs) {
        this.imagesURLs = imagesURLs;
        this.mActivity = activity;

    }

    private ZGallery(Activity activity, ArrayList<Lesson> imagesURLs, String type) {
        this.imagesURLs = imagesURLs;
        this.mActivity = activity;
        this.type = type;
    }

    public ZGallery isNext(boolean isNext) {
        this.isNext = isNext;
        return this;
    }

    public static ZGallery with(Activity activity, ArrayList<Lesson> imagesURLs, String type) {
        return new ZGallery(activity, imagesURLs, type);
    }

    /**
     * This overload leaves type null, so show sends a null "TYPE" extra.
     */
    public static ZGallery with(Activity activity, ArrayList<Lesson> imagesURLs) {
        return new ZGallery(activity, imagesURLs);
    }

    public ZGallery setTitle(String title) {
        this.title = title;
        return this;
    }

    public ZGallery setTypeData(int typeData) {
        this.typeData = typeData;
        return this;
    }

    public ZGallery setToolbarColorResId(int color) {
        this.toolbarColor = color;
        return this;
    }

    public ZGallery setToolbarTitleColor(ZColor color) {
        this.color = color;
        return this;
    }



    public ZGallery setSelectedImgPosition(int selectedImgPosition) {
        this.selectedImgPosition = selectedImgPosition;
        return this;
    }

    public ZGallery setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }


    public ZGallery setGalleryBackgroundColor(ZColor color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Each extra key here must match the name ZGalleryActivity reads. Unset fields still go out,
     * as null, 0 or false. Request code 200 lets the calling Activity's onActivityResult recognise
     * the result when the gallery closes.
     */
    public void show() {
        Intent intent = new Intent(mActivity, ZGalleryActivity.class);
        intent.putExtra("images", imagesURLs);
        intent.putExtra("TYPE", type);
        intent.putExtra("type_data", typeData);
        intent.putExtra("title", title);
        intent.putExtra("toolbarColorId", toolbarColor);
        intent.putExtra("toolbarTitleColor", color);
        intent.putExtra("selectedImgPos", selectedImgPosition);
        intent.putExtra("bgColor", backgroundColor);
        intent.putExtra("current_page", currentPage);
        intent.putExtra("is_next", isNext);
        mActivity.startActivityForResult(intent, 200);

    }
}
