/*
 * Runs on-device text recognition over a bitmap and returns the recognized text as one string,
 * with a loading dialog shown meanwhile. onPreExecute shows the dialog and doInBackground calls
 * inspectFromBitmap. onPostExecute passes the string to the callback and then dismisses the
 * dialog.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.pelneto.sample.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetTextFromImageTask  extends AsyncTask<Void, Void, String>{
    private DialogLoading dialogLoading;
    private Bitmap mBitmap;
    private CallBackTask mCallBackTask;
    private Context mContext;
    public GetTextFromImageTask(Context context, Bitmap bitmap, CallBackTask callBackTask){
        mBitmap = bitmap;
        mContext = context;
        mCallBackTask = callBackTask;
        dialogLoading = new DialogLoading(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(dialogLoading !=null)
            dialogLoading.show();
    }

    @Override
    protected String doInBackground(Void... params) {

        return inspectFromBitmap(mContext, mBitmap);
    }

    /**
     * Builds a new TextRecognizer for each call and releases it in the finally block, so it is
     * freed even when detection throws. If the detector is not operational, nothing is detected
     * and the result stays an empty string.
     */
    public String inspectFromBitmap(Context context, Bitmap bitmap) {

        String result = "";
        TextRecognizer detector =
                new TextRecognizer.Builder(context).build();
        try {
            if (!detector.isOperational()) {
            } else {
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                SparseArray<TextBlock> textBlocks = detector.detect(frame);

                List<TextBlock> blocks = new ArrayList<>();
                // The SparseArray is read by position with valueAt, so that its entries can be
                // copied into a list that can be sorted.
                for (int index = 0; index < textBlocks.size(); index++) {
                    //extract scanned text blocks here
                    TextBlock tBlock = textBlocks.valueAt(index);
                    blocks.add(tBlock);
                }
                // order blocks top to bottom, then left to right
                Collections.sort(blocks, new Comparator<TextBlock>() {
                    @Override
                    public int compare(TextBlock o1, TextBlock o2) {
                        // Blocks are compared by top edge first, and only blocks with exactly the
                        // same top fall back to their left edges. For example, tops 40 and 40 with
                        // lefts 10 and 200 put the block at left 10 first.
                        int diffOfTops = o1.getBoundingBox().top - o2.getBoundingBox().top;
                        int diffOfLefts = o1.getBoundingBox().left - o2.getBoundingBox().left;
                        if (diffOfTops != 0) {
                            return diffOfTops;
                        }
                        return diffOfLefts;
                    }
                });
                // Each block's value is followed by one space, so a non-empty result ends with a
                // trailing space. Blocks "Hello" and "World" give "Hello World ".
                StringBuilder sb = new StringBuilder();
                for (TextBlock block : blocks) {
                        if(block != null && block.getValue()!=null) {
                                sb.append(block.getValue());
                                sb.append(" ");
                        }
                }
                result = sb.toString();
            }
        }
        finally {
            detector.release();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mCallBackTask.value(s);
        // Any exception from dismissing the dialog is caught and ignored, and the callback has
        // already run by this point.
        try {
            if (dialogLoading != null)
                dialogLoading.dismiss();
        }catch (Exception e){
        }
    }

    public interface CallBackTask {
        void value (String s);
    }
}
