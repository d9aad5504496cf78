/*
 * Keeps at most one AlertDialog in the static mDialog. showDialogWarning first dismisses any
 * existing one, then builds a non-cancelable warning with a single button, stores it and shows it.
 * Pressing the button dismisses and clears the field before calling onOk.
 */
package com.pelneto.sample.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static Dialog mDialog;
    public interface IDialogWarning {
        public void onOk();
    }

    public static void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // Any exception from dismiss is swallowed so that mDialog is still set to null below.
            try {
                mDialog.dismiss();
            } catch (Exception e) {

            }
            mDialog = null;
        }
    }

    public static void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public static void showDialogWarning(Context context, String title, String message, String nameButton, final IDialogWarning dialogListener) {
        dismissDialog();

        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        adb.setCancelable(false);
        adb.setTitle(title);
        adb.setMessage(message);
        adb.setPositiveButton(nameButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Clearing first means a warning opened inside onOk is stored in mDialog and is
                // not dismissed by this handler.
                dismissDialog();
                if (null != dialogListener) {
                    dialogListener.onOk();
                }
            }
        });

        mDialog = adb.create();
        showDialog();
    }
}
