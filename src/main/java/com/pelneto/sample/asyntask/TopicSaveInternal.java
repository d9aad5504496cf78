/*
 * Collects the files in the app's image folder whose names contain "DLMARKER" and returns them as
 * Lessons to a callback on the main thread. onPreExecute creates fileDownloads before
 * doInBackground fills it, an order AsyncTask guarantees. Each Lesson holds the file name in name
 * and the full path in content.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.Lesson;

import java.io.File;
import java.util.ArrayList;

public class TopicSaveInternal extends AsyncTask<Void, Void, ArrayList<Lesson>> {
    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons);
    }

    private CallBackTask mCallBackTask;

    public TopicSaveInternal(CallBackTask task) {
        mCallBackTask = task;

    }

    private ArrayList<Lesson> fileDownloads;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fileDownloads = new ArrayList<>();

    }

    @Override
    protected ArrayList<Lesson> doInBackground(Void... mVoids) {
        File fDown = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_IMAGE);
        // A missing folder, or listFiles returning null, both yield an empty list.
        if (fDown.exists()) {
            File listFile[] = fDown.listFiles();
            if (listFile != null) {
                for (File file : listFile) {
                    // The marker may appear anywhere in the name: "catDLMARKER.png" gives index 3,
                    // so the substring logged below is "cat".
                    int index = file.getName().indexOf("DLMARKER");
                    if (index != -1) {
                        Lesson fileDownload = new Lesson();
                        fileDownload.name = file.getName();
                        fileDownload.content = file.getPath();
                        fileDownloads.add(fileDownload);
                        Log.e("Suong hi", "" + file.getName().substring(0, index));

                    }
                }
            }
        }
        // The list is returned in listFiles order, which is not guaranteed to be sorted.
        return fileDownloads;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> mLessons) {

        super.onPostExecute(mLessons);
        mCallBackTask.value(mLessons);
    }
}
