/*
 * Shows a bottom-anchored list of actions and reports the chosen one as an int code to a
 * DialogChooseAction. onCreate finds each row and routes its clicks to onClick, which sends the
 * row's code and then calls dismiss(). dismiss() sends CANCEL once and closes the window. A row
 * click therefore reaches the listener as its code followed by CANCEL, while the cancel row, which
 * has no case, yields CANCEL alone.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelneto.sample.R;

public class OptionDialog extends Dialog implements View.OnClickListener {

    /**
     * Codes passed to onAction; CANCEL sits well apart from the action codes 1 to 6 and is the
     * code dismiss() sends.
     */
    public static final int
            ACTION_SHARE_FACEBOOK = 1,
            ACTION_SAVE_IMAGE = 2,
            ACTION_SEND_EMAIL = 3,
            ACTION_SEND_SET_BACKGROUND = 4,
            ACTION_SEND_SET_FAVOURITE = 5,
            ACTION_SEND_VOCABULARY = 6,
            CANCEL = 100;
    TextView txtSaveImage, txtSendEmail, tv_cancel, txtSetBackground, txtSetFavourite,
            TxtShareFace, txtVocabulary;
    private DialogChooseAction dialogChooseAction;
    private String actionTitle1;
    private String actionTitle2;
    private String actionTitle3;

    public OptionDialog(Context context, String actionTitle1, String actionTitle2,
            String actionTitle3, DialogChooseAction dialogAction) {
        super(context);
        this.actionTitle1 = actionTitle1;
        this.actionTitle2 = actionTitle2;
        this.actionTitle3 = actionTitle3;
        this.dialogChooseAction = dialogAction;
    }

    public OptionDialog(Context context, DialogChooseAction dialogAction) {
        super(context);
        this.dialogChooseAction = dialogAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or Android rejects the feature request.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);

        txtSaveImage = findViewById(R.id.txt_action_save);
        txtSendEmail = findViewById(R.id.txt_action_send_email);
        tv_cancel = findViewById(R.id.txt_cancel);
        txtSetBackground = findViewById(R.id.txt_action_set_background);
        txtSetFavourite = findViewById(R.id.txt_action_save_favourite);
        TxtShareFace = findViewById(R.id.txt_action_share_facebook);
        txtVocabulary = findViewById(R.id.txt_vocabulary);
        txtSaveImage.setOnClickListener(this);
        txtSendEmail.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        txtSetBackground.setOnClickListener(this);
        txtSetFavourite.setOnClickListener(this);
        TxtShareFace.setOnClickListener(this);
        txtVocabulary.setOnClickListener(this);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Enter and exit animations for the window come from this style resource.
        window.getAttributes().windowAnimations = R.style.DialogAnimationUpDown;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width pins the list across the bottom edge of the screen.
        wlp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Back key and outside touches cannot close it; the rows, including cancel, are the way
        // out.
        setCancelable(false);
    }

    /**
     * Drops the listener then sends it CANCEL, so a second dismiss only closes the window.
     */
    @Override
    public void dismiss() {
        DialogChooseAction action = dialogChooseAction;
        dialogChooseAction = null;
        if (action != null) {
            action.onAction(CANCEL);
        }

        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_action_share_facebook:
                dialogChooseAction.onAction(ACTION_SHARE_FACEBOOK);
                break;
            case R.id.txt_vocabulary:
                dialogChooseAction.onAction(ACTION_SEND_VOCABULARY);
                break;
            case R.id.txt_action_save:
                // Save closes the window first and then sends ACTION_SAVE_IMAGE; since
                // super.dismiss() skips the override, the listener is still set, so the dismiss()
                // at the end still sends CANCEL and the listener sees 2 then 100.
                OptionDialog.super.dismiss();
                dialogChooseAction.onAction(ACTION_SAVE_IMAGE);
                break;
            case R.id.txt_action_send_email:
                dialogChooseAction.onAction(ACTION_SEND_EMAIL);
                break;
            case R.id.txt_action_set_background:
                dialogChooseAction.onAction(ACTION_SEND_SET_BACKGROUND);
                break;
            case R.id.txt_action_save_favourite:
                dialogChooseAction.onAction(ACTION_SEND_SET_FAVOURITE);
                break;
        }
        // Runs after every row, so tapping the email row sends 3 then 100; the cancel row matches
        // no case and reaches only this call.
        dismiss();


    }

    public interface DialogChooseAction {
        void onAction(int action);
    }

}
