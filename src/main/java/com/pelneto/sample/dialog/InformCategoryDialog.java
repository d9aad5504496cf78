/*
 * Modal notice with one positive button and a do-not-show-again check box. It displays the message
 * passed in, and a tap on the button hands the check box state to the listener and then dismisses.
 * Back presses, outside taps and cancel are all ignored, so the button is the only way out. The
 * click is wired directly in onCreate, and the separate binding class reaches the same onClick
 * through the annotation.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import com.pelneto.sample.R;

public class InformCategoryDialog extends Dialog implements View.OnClickListener {
    private Context context;


    private Activity mActivity;
    private TextView tvMessage;

    private String mMessage;
    private TextView tvPositive;
    private DialogMessageListener dialogMessageListener;
    private CheckBox cbNotShowAgain;

    public InformCategoryDialog(Activity mActivity, String message, DialogMessageListener dialogMessageListener) {
        super(mActivity, R.style.CustomDialog);
        this.mActivity = mActivity;
        this.dialogMessageListener = dialogMessageListener;
        this.mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_inform_category, null);

        tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        cbNotShowAgain = (CheckBox) view.findViewById(R.id.ch_not_show);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(mMessage);

        tvPositive.setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content area is sized to a fixed 1024 by 1024 pixels.
        addContentView(view, new WindowManager.LayoutParams(1024, 1024));

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.tv_positive)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_positive) {
            // Passes true when the box is ticked; the listener runs before dismiss, so it sees the
            // dialog still showing.
            dialogMessageListener.returnCategoryName(cbNotShowAgain.isChecked());
            dismiss();
        }
    }

    /**
     * The empty body replaces the default cancel-on-back behaviour, so the dialog stays open.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The single boolean carries the check box state taken at the moment of the click.
     */
    public interface DialogMessageListener {
        void returnCategoryName(boolean state);
    }
}
