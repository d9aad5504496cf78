/*
 * Centered, full-width loading dialog: onCreate drops the title, shows the dialog_loading2 layout
 * over a transparent window background and makes the dialog non-cancelable. The constructors
 * mirror Dialog's own, and two of them also record title, message and button texts together with a
 * one- or two-button flag and a listener.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pelneto.sample.R;

public class LoadingDialog extends Dialog {


    private String mTitle;
    private String mMessage;
    private String mYes;
    private String mNo;
    private String mOK;

    /**
     * True when built with the single ok text and false when built with yes and no texts; the
     * other constructors leave it false.
     */
    private boolean isOneButton;
    private Context context;
    private DialogListener dialogListener;

    public LoadingDialog(Context context,String title, String message, String yes,String no,DialogListener dialogListener) {
        super(context);
        this.context = context;
        mTitle = title;
        mMessage = message;
        mYes = yes;
        mNo = no;
        isOneButton = false;
        this.dialogListener = dialogListener;
    }

    public LoadingDialog(Context context,String title, String message, String ok,DialogListener dialogListener) {
        super(context);
        this.context = context;
        mTitle = title;
        mMessage = message;
        mOK = ok;
        isOneButton = true;
        this.dialogListener = dialogListener;
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // onCreate later calls setCancelable(false), which overrides the cancelable value given
        // here once the dialog is created.
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading2);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With MATCH_PARENT width and WRAP_CONTENT height, centering only changes the vertical
        // position.
        window.getAttributes().gravity = Gravity.CENTER;

        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Back presses no longer close the dialog, so the caller has to dismiss it.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
