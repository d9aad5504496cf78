/*
 * Moves a ViewPager by one page or to a given page, and sets the page-number text. The caller
 * supplies that text already formatted, because nothing here reads the pager's position back into
 * it.
 */
package com.pelneto.sample.utils.frescoimageviewer;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages through images shown in a ViewPager and shows the page number in a TextView.
 */
public class ImageViewer {

    private final ViewPager pager;
    private final TextView pageNumberView;

    public interface Formatter<T> {
        String format(T t);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public ImageViewer(ViewPager pager, TextView pageNumberView) {
        this.pager = pager;
        this.pageNumberView = pageNumberView;
    }

    public void moveNext() {
        // ViewPager keeps the index within its adapter's range, so moving past the last page or
        // before the first one leaves the page where it is.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void movePrevious() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    public void moveToPage(int position) {
        pager.setCurrentItem(position);
    }

    public void updateNumberPage(String text) {
        pageNumberView.setText(text);
    }
}
