/*
 * Shows a title and message with either a Yes/No pair or a single OK button, the mode fixed by
 * which constructor built the dialog. The constructors only store text, labels and the listener;
 * onCreate inflates one layout that holds both button sets, and initData then shows one set and
 * hides the other. A click reports a boolean to the listener's isActionYes and then closes the
 * dialog.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneto.sample.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle, tvContent, tvNo, tvYes, tvOK;
    LinearLayout layoutTwoButton;
    private String mTitle, mMessage, mYes, mNo, mOK;
    /**
     * True only from the constructor taking a single OK label; it selects which button set
     * initData shows.
     */
    private boolean isOneButton;

    private Context context;
    private DialogListener dialogListener;


    public MessageDialog(Context context, String mTitle, String mMessage,
            String mYes, String mNo,
            DialogListener yesNoDialogCallBack) {
        super(context);
        this.context = context;
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.mYes = mYes;
        this.mNo = mNo;
        isOneButton = false;
        this.dialogListener = yesNoDialogCallBack;
    }

    public MessageDialog(Context context, String mTitle, String mMessage, String mOK,
            DialogListener yesNoDialogCallBack) {
        super(context);
        this.context = context;
        this.mTitle = mTitle;
        this.mMessage = mMessage;
        this.mOK = mOK;
        isOneButton = true;
        this.dialogListener = yesNoDialogCallBack;
    }

    /**
     * Stores only the context: title, message, labels and listener stay null and isOneButton stays
     * false, so initData takes the two-button branch with null texts.
     */
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected MessageDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature requested after
        // content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_two_button_message);

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvNo = findViewById(R.id.tvNO);
        tvYes = findViewById(R.id.tvYes);
        layoutTwoButton = findViewById(R.id.layoutTwoButton);
        tvOK = findViewById(R.id.tvOK);

        tvNo.setOnClickListener(this);
        tvYes.setOnClickListener(this);
        tvOK.setOnClickListener(this);
        Window window = this.getWindow();
        // Full width with height fitted to content; the transparent background below lets the
        // layout's own shapes show instead of the default dialog frame.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Back key and outside touches no longer close it, leaving the buttons as the user's way
        // out.
        setCancelable(false);
        // initData needs the views found above, so it runs last.
        initData();
    }

    private void initData() {
        tvTitle.setText(mTitle);
        tvContent.setText(mMessage);
        if (!isOneButton) {
            layoutTwoButton.setVisibility(View.VISIBLE);
            tvOK.setVisibility(View.GONE);
            tvNo.setText(mNo);
            tvYes.setText(mYes);
        } else {
            layoutTwoButton.setVisibility(View.GONE);
            tvOK.setVisibility(View.VISIBLE);
            tvOK.setText(mOK);

        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // OK and Yes both report true and only No reports false; the listener is called before
            // the dialog closes.
            case R.id.tvOK:
                dialogListener.isActionYes(true);
                MessageDialog.this.dismiss();
                break;
            case R.id.tvYes:
                dialogListener.isActionYes(true);
                MessageDialog.this.dismiss();
                break;
            case R.id.tvNO:
                dialogListener.isActionYes(false);
                MessageDialog.this.dismiss();

                break;
        }
    }
}
