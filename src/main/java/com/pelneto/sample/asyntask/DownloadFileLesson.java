/*
 * Downloads a lesson file from the URL passed to execute into the app's private storage, then
 * adjusts its font size for display. doInBackground records the old file's modification time and
 * streams the download into MyConstant.LESSON_NAME_TEMP. onPostExecute compares the times to
 * decide whether a new file arrived, rewrites the HTML and reports success or failure through the
 * CallBackTask.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DownloadFileLesson extends AsyncTask<String, Void, Void> {
    private CallBackTask mCallBackTask;
    private Context mContext;
    private String fileName;
    private long oldFileTimeTest = 0;
    private boolean isDownloadFail;

    public DownloadFileLesson(Context context, String fileName, CallBackTask callBackTask) {
        this.mContext = context;
        this.mCallBackTask = callBackTask;
        this.fileName = fileName;
    }

    @Override
    protected Void doInBackground(String... strings) {
        int count;
        InputStream input;
        FileOutputStream output;

        File oldFileTest = new File(mContext.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP);
        // lastModified returns 0 when the file does not exist, so a first download shows up as a
        // change in time.
        oldFileTimeTest = oldFileTest.lastModified();

        try {
            URL url = new URL(strings[0]);
            String fileName = MyConstant.LESSON_NAME_TEMP;
            URLConnection connection = url.openConnection();

            // download the file
            input = connection.getInputStream();
            // MODE_PRIVATE replaces any earlier file with the same name, which is what lets the
            // time comparison in onPostExecute detect a fresh write.
            output = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);

            byte data[] = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            // closing streams
            if (output != null) {
                output.close();
            }

            input.close();

        } catch (Exception e) {
            isDownloadFail = true;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        File newFileTest = new File(mContext.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP);
        // An unchanged time means nothing new was written, for example when the connection failed
        // before openFileOutput ran.
        boolean checkNewFile = oldFileTimeTest != newFileTest.lastModified();
        if (isDownloadFail || !checkNewFile) {
            mCallBackTask.value(false);
        } else {
            try {
                // Parsing and rewriting run here, on the UI thread, after the background step has
                // finished.
                Document document = Jsoup.parse(new File(CommonUtil.getLessonInternalPath(mContext)), "UTF-8");
                String html = document.toString();

                // Every "14.0pt" in the page takes the saved font size, so a setting of 18 turns
                // it into "18.0pt".
                html = html.replace("14.0pt", SharePreUtils.getSizeFont(mContext) + ".0pt");
                CommonUtil.writeToFile(mContext, html);
                mCallBackTask.value(true);
            } catch (Exception e) {
                Log.e("Suong jsoup", e.toString());
                mCallBackTask.value(false);
            }
        }
    }

    public interface CallBackTask {
        void value(boolean isDownloadSucces);
    }
}
