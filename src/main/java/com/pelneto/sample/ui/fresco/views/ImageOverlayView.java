/*
 * Inflates the overlay layout into itself and turns taps on its five controls into integer codes
 * passed to one listener's moveDirection. Next sends 1, previous 0, the page button -1, vocabulary
 * -2 and category -3, so the receiver tells the controls apart only by these numbers. Only the
 * two-argument constructor stores a listener; every constructor runs init to find the controls and
 * attach the click handlers.
 */
package com.pelneto.sample.ui.fresco.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneto.sample.R;

/**
 * Overlay with navigation controls drawn above the image.
 */

public class ImageOverlayView extends RelativeLayout {
    private ImageView imgNext;
    private ImageView imgPrevious;
    private ImageView imgCategory;
    private ImageView imgVocabulary;

    public Button btnPage;

    private ImageOverlayViewListener imageOverlayViewListener;

    /**
     * Callback that receives the fixed code of whichever overlay control was tapped.
     */
    public interface ImageOverlayViewListener {
        void moveDirection(int flag);
    }

    public void setShareText(String shareText) {
    }

    public ImageOverlayView(Context context, ImageOverlayViewListener imageOverlayViewListener) {
        super(context);
        this.imageOverlayViewListener = imageOverlayViewListener;
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this as the root attaches the layout's children to this RelativeLayout, so
     * the findViewById calls below search that inflated content.
     */
    private void init() {
        View v = inflate(getContext(), R.layout.view_image_overlay, this);

        imgNext = v.findViewById(R.id.img_next);
        imgPrevious = v.findViewById(R.id.img_previous);
        btnPage = (Button) v.findViewById(R.id.btn_page);
        imgCategory = (ImageView) v.findViewById(R.id.img_category);
        imgVocabulary = (ImageView) v.findViewById(R.id.img_vocabulary);

        imgNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next reports 1 and previous reports 0; the non-arrow controls use negative codes
                // so they cannot be mistaken for a direction.
                imageOverlayViewListener.moveDirection(1);
            }
        });
        imgPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOverlayViewListener.moveDirection(0);
            }
        });

        btnPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOverlayViewListener.moveDirection(-1);
            }
        });

        imgVocabulary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOverlayViewListener.moveDirection(-2);
            }
        });

        imgCategory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imageOverlayViewListener.moveDirection(-3);
            }
        });
    }

}
