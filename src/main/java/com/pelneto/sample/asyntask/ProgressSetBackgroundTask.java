/*
 * Processes a bitmap with CommonUtil.processBitmap in the background while a loading dialog is
 * shown, then reports the Boolean outcome to the callback and dismisses the dialog.
 */
package com.pelneto.sample.asyntask;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.utils.CommonUtil;

public class ProgressSetBackgroundTask extends AsyncTask<Void, Void, Boolean> {

    private Activity mContext;
    private Bitmap mbitmap;
    private CallBackTask mCallBackTask;
    private DialogLoading dialogLoading;
    public ProgressSetBackgroundTask(Activity activity, Bitmap bitmap, CallBackTask callBackTask){
        mbitmap = bitmap;
        mContext = activity;
        // The dialog is built from the Activity here and shown in onPreExecute, so it stays
        // visible for the whole of doInBackground.
        dialogLoading = new DialogLoading(mContext);
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogLoading.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return CommonUtil.processBitmap(mContext, mbitmap);
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        // The callback runs before the dialog is dismissed.
        mCallBackTask.value(isSuccess);
        if(dialogLoading != null)
            dialogLoading.dismiss();
    }

    public interface CallBackTask{
        void value(Boolean value);
    }

}
