package com.pelneto.sample.gallery;

/**
 * Click on an image of a horizontal list, reported by its position.
 */
public interface OnImgClick {
    /**
     * The position indexes the shown list; ZGalleryActivity uses it as the pager page.
     */
    void onClick(int position);
}
