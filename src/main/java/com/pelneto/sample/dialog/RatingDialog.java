/*
 * Asks the user to confirm or postpone, with OK reporting 1 through onConfirm and Later just
 * closing. ButterKnife.bind finds the two buttons and hooks their clicks to onClick through
 * RatingDialog_ViewBinding.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

public class RatingDialog extends Dialog {

    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvLater)
    TextView tvLater;
    private String mTitle, mMessage, mYes, mNo, mOK;

    private Context context;
    private DialogListener dialogListener;

    public RatingDialog(Context context, DialogListener yesNoDialogCallBack) {
        super(context);
        this.context = context;
        this.dialogListener = yesNoDialogCallBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The views exist only after setContentView, so binding must follow it; afterwards tvOK
        // and tvLater are set.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // This later call overrides the setCancelable(false) above, so the back key cancels the
        // dialog, while outside touches stay ignored because of setCanceledOnTouchOutside(false).
        setCancelable(true);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @OnClick({R.id.tvOK, R.id.tvLater})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOK:
                dialogListener.onConfirm(1);
                RatingDialog.this.dismiss();
                break;
            // Later closes without calling the listener, so the listener hears only confirmations.
            case R.id.tvLater:
                RatingDialog.this.dismiss();

                break;
        }
    }

    public interface DialogListener {
        void onConfirm(int result);
    }
}
