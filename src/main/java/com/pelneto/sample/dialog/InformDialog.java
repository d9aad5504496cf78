/*
 * Top-anchored, full-width banner that shows one message and closes itself after TIME_SHOW_DIALOG
 * milliseconds or when the close image is tapped. onCreate binds the close click through
 * ButterKnife, styles the window and starts a Timer. The timer is cancelled when the dialog leaves
 * its window, so a dialog that was closed early does not fire again.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;

import java.util.Timer;
import java.util.TimerTask;

public class InformDialog extends Dialog {


    private String strMess;
    /**
     * Delay in milliseconds before the auto-close task dismisses the dialog; 3000 gives three
     * seconds.
     */
    private static int TIME_SHOW_DIALOG = 3000;
    private TextView fontTextView;
    private Timer timer;

    public InformDialog(Context context, String strMessage) {
        super(context);

        strMess = strMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_inform);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.getAttributes().windowAnimations = R.style.DialogAnimationNetworkError;

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.TOP;

        window.setBackgroundDrawableResource(android.R.color.transparent);

        fontTextView = (TextView) findViewById(R.id.fontTextView);
        fontTextView.setText(strMess);

        // Not cancelable, so back presses do nothing; only the timer or the close image close it.
        setCancelable(false);
        autoCloseDialog();


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending auto-close when the dialog is closed earlier, for example through the
        // close image.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.image_close)
    public void onClick() {
        dismiss();
    }

    private void autoCloseDialog() {
        // A new Timer is created for each onCreate; its task runs on the timer's own background
        // thread, not on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();// when the task active then close the dialog
                timer.cancel(); // also stop the timer thread
            }
        }, TIME_SHOW_DIALOG);
    }


}
