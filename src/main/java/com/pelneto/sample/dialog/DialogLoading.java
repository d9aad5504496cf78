/*
 * Loading indicator dialog that the user cannot close: it ignores back presses and outside taps,
 * and shows the dialog_loading view over a transparent, untitled window with a translucent status
 * bar.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelneto.sample.R;

public class DialogLoading extends Dialog {

    Context context;

    public DialogLoading(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setCancelable(false);

        setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content is added at a fixed 1024 by 1024 pixel size rather than matching the screen.
        addContentView(view, new WindowManager.LayoutParams(1024, 1024));

    }


}
