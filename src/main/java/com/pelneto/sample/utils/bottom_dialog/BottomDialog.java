/*
 * Builds one BottomSheetDialog per build call from the Builder's context, custom view, title and
 * cancelable flag; after that the instance can only show or dismiss it. With a title, a bold
 * TextView and the custom view are stacked in a vertical LinearLayout, and that layout becomes the
 * sheet's content. Without a title, the custom view is the content itself. Builder.show is build
 * followed by show, so each call makes a new sheet.
 */
package com.pelneto.sample.utils.bottom_dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet showing a custom view, under an optional title. As in the bottom-dialog library the
 * app used, a custom view still held by an earlier sheet is taken from it, so callers can show the
 * same view again.
 */
public class BottomDialog {

    private final BottomSheetDialog dialog;

    private BottomDialog(Builder builder) {
        dialog = new BottomSheetDialog(builder.context);
        // A View can have only one parent, so addView or setContentView would throw
        // IllegalStateException for a view still attached to an earlier sheet; it is detached
        // first.
        if (builder.customView != null && builder.customView.getParent() != null) {
            ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
        }
        View content = builder.customView;
        if (builder.title != null) {
            LinearLayout layout = new LinearLayout(builder.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(builder.context);
            // 16dp converted to pixels: at density 2.0 this gives 32px on the top and sides and
            // 16px below the title.
            int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
            titleView.setPadding(padding, padding, padding, padding / 2);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setText(builder.title);
            layout.addView(titleView);
            if (builder.customView != null) {
                layout.addView(builder.customView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            content = layout;
        }
        // With neither a custom view nor a title, setContentView is never called.
        if (content != null) {
            dialog.setContentView(content);
        }
        dialog.setCancelable(builder.cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View customView;
        private String title;
        /**
         * A sheet is cancelable unless setCancelable(false) is called before build.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BottomDialog build() {
            return new BottomDialog(this);
        }

        public BottomDialog show() {
            BottomDialog bottomDialog = build();
            bottomDialog.show();
            return bottomDialog;
        }
    }
}
