/*
 * Builds and shows the app's dialogs from one lazily created shared instance. The message, option
 * and inform methods wrap other dialog classes. The bottom-sheet methods inflate a layout, fill
 * its views, wire button or tag listeners and show it through the BottomDialog builder. Results
 * reach callers only through listener callbacks fired from click handlers. The static bottomDialog
 * field is state shared between showDialogMessage and its button handlers, and the language dialog
 * reads and writes the stored language through SharePreUtils.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import me.gujun.android.taggroup.TagGroup;

public class DialogFactory {
    /**
     * Created on the first call to getInstance; the null check and assignment are not
     * synchronized, so concurrent first calls from different threads could each create an
     * instance.
     */
    private static DialogFactory _instance;
    /**
     * Holds the dialog most recently built by showDialogMessage; that dialog's buttons dismiss
     * whatever this field references at click time, so a second call changes the target of both.
     */
    public static BottomDialog bottomDialog;
    public static DialogFactory getInstance() {
        if (null == _instance) {
            _instance = new DialogFactory();
        }

        return _instance;
    }

    /**
     * Builds an OptionDialog with custom title, message and action texts and shows it at once; the
     * user's choice comes back through chooseAction.
     */
    public void showOptionDialog(Activity context, String title, String msg, String actbutton, OptionDialog.DialogChooseAction chooseAction) {
        OptionDialog optionDialog = new OptionDialog(context, title, msg, actbutton, chooseAction);
        optionDialog.show();
    }

    public void showOptionDialog(Activity context, OptionDialog.DialogChooseAction chooseAction) {
        OptionDialog optionDialog = new OptionDialog(context, chooseAction);
        optionDialog.show();
    }

    /**
     * Show dialog information
     */
    public void showInformDialog(Activity context, String message) {
        InformDialog informDialog = new InformDialog(context, message);
        informDialog.show();
    }

    /**
     * Show dialog warning/message
     */
    public void showTwoButtonDialog(Activity context, String title, String message, String yes, String no, DialogListener dialogListener) {
        // Nothing is shown while the activity is finishing, because showing a dialog on a
        // finishing activity's window can fail with a bad token error.
        if (!context.isFinishing()) {
            MessageDialog informDialog = new MessageDialog(context, title, message, yes, no, dialogListener);
            informDialog.show();
        }
    }
    /**
     * Show dialog warning/message
     */
    public static void showOneButtonDialog(Activity context, String title, String message, String ok, DialogListener dialogListener) {
        // Static, unlike the two-button variant, so it can be called without getInstance; it
        // applies the same finishing check.
        if (!context.isFinishing()) {
            MessageDialog informDialog = new MessageDialog(context, title, message, ok, dialogListener);
            informDialog.show();
        }

    }


    public void showDialogOK(Context mActivity, String msg, DialogListener dialogListener) {
        // Inflating with a null parent drops the root's layout params, leaving sizing to the
        // BottomDialog.
        final View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_ok_layout, null);
        Button btnOK = (Button) view.findViewById(R.id.btnOK);
        TextView tv_msg = (TextView) view.findViewById(R.id.txt_msg);
        tv_msg.setText(msg);
        // Not cancelable, so the OK button is the only way to close it; the listener is attached
        // after show, which works because clicks are delivered later on the UI thread.
        final BottomDialog pageDialog = new BottomDialog.Builder(mActivity)
                .setCancelable(false)
                .setCustomView(view).show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports true before dismissing; this dialog never calls the listener with false.
                dialogListener.isActionYes(true);
                pageDialog.dismiss();
            }
        });

    }

    public interface MessageListener {
        void isOK();
    }

    /**
     * Unlike the other bottom-sheet helpers this one only builds the dialog and returns it, so the
     * caller must call show on the result.
     */
    public BottomDialog showDialogMessage(Context mActivity, String title, String msg, MessageListener dialogListener) {

        final View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_message, null);
        TextView message = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        message.setText(title);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnOK = (Button) view.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field at click time rather than a local, so it dismisses the
                // most recently built message dialog.
                if(bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomDialog != null) {
                    bottomDialog.dismiss();
                    // isOK runs only after dismiss and only while the static field is set; Cancel
                    // closes without any callback.
                    dialogListener.isOK();
                }
            }
        });

        bottomDialog = new BottomDialog.Builder(mActivity)
                .setCustomView(view).build();
        return bottomDialog;

    }

    /**
     * Shows a bottom sheet with a group-name field and Cancel and OK buttons; only Cancel has a
     * handler that closes it.
     */
    private void addVocabularyDialog(Context mActivity){
        View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText etGroup = (EditText) view.findViewById(R.id.et_group);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnOK = (Button) view.findViewById(R.id.btnOK);
        final BottomDialog bottomDialog = new BottomDialog.Builder(mActivity)
                .setCustomView(view).show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // simulate a tap on the field, then select its text
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Down must come before up for the pair to act as a tap; the (0,0) coordinates are
                // relative to the field's own top-left corner, and both events use the current
                // uptime.
                etGroup.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                etGroup.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                etGroup.selectAll();
            }
        }, 500);

    }

    public interface DialogVocabularyListener {
        void tagClick(String tag);
    }

    /**
     * Tapping a tag dismisses the sheet first and then passes the tag text to the listener; Cancel
     * dismisses without a callback.
     */
    public void showDialogVocabulary(Context context, String[] tags, DialogVocabularyListener listener) {
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup mTagGroup = (TagGroup) view.findViewById(R.id.tag_group);
        Button btnInput = (Button) view.findViewById(R.id.btnInput);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        mTagGroup.setTags(tags);
        // btnInput is hidden here, so its dismiss handler below runs only if the button is made
        // visible again.
        btnInput.setVisibility(View.GONE);
        final BottomDialog pageDialog = new BottomDialog.Builder(context)
                .setCustomView(view)
                .setCancelable(true)
                .show();
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                pageDialog.dismiss();
                listener.tagClick(tag);
            }
        });
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDialog.dismiss();
            }
        });
    }

    /**
     * Shows the stored language in tvLanguage and offers tags to switch it; a tap saves the tag
     * through SharePreUtils before calling the listener, so the listener already finds the new
     * value stored.
     */
    public void showDialogLanguage(final Context context, String[] tags, DialogVocabularyListener listener) {
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_language_layout, null);
        TagGroup mTagGroup = (TagGroup) view.findViewById(R.id.tag_group);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        TextView tvLanguage = (TextView) view.findViewById(R.id.tvLanguage);
        String language = SharePreUtils.getLanguage(context);
        tvLanguage.setText(language);
        mTagGroup.setTags(tags);
        final BottomDialog pageDialog = new BottomDialog.Builder(context)
                .setCustomView(view)
                .setCancelable(true)
                .show();
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                pageDialog.dismiss();
                SharePreUtils.saveLanguage(context, tag);
                listener.tagClick(tag);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageDialog.dismiss();
            }
        });
    }
}
