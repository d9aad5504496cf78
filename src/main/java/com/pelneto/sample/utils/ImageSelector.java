/*
 * An image view with the three standard constructors and nothing added, so layouts can name it as
 * its own tag.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageSelector extends AppCompatImageView {

    public ImageSelector(Context context) {
        super(context);
    }

    public ImageSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
