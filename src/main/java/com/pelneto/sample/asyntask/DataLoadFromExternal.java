/*
 * Lists the files stored in two folders under MyConstant.FOlDER_PATH, the lesson folder first and
 * then the grammar folder, as FileDownload entries with name and path. onPreExecute creates the
 * list, doInBackground fills it off the UI thread, and onPostExecute hands it to the listener.
 * AsyncTask runs these steps in that order, so the list exists before it is filled.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.FileDownload;

import java.io.File;
import java.util.ArrayList;

public class DataLoadFromExternal extends AsyncTask<Void, Void, ArrayList<FileDownload>> {
    private DataLoadFromExternalListener listener;

    private ArrayList<FileDownload> fileDownloads;

    public DataLoadFromExternal(DataLoadFromExternalListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A fresh list is made for each run, and an AsyncTask instance can be executed only once,
        // so entries never accumulate across runs.
        fileDownloads = new ArrayList<>();
    }

    @Override
    protected ArrayList<FileDownload> doInBackground(Void... voids) {

        File folderLesson = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);

        if (folderLesson.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, hence the
            // check below.
            File[] files = folderLesson.listFiles();

            if (files != null){
                // Every entry is taken, subfolders included, in whatever order listFiles returns
                // them.
                for (File f : files) {
                    FileDownload fileDownload = new FileDownload();
                    fileDownload.fileName = f.getName();
                    fileDownload.filePath = f.getPath();
                    fileDownloads.add(fileDownload);
                }
            }
        }

        File folderGrammar = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_GRAMMAR);
        if (folderGrammar.exists()) {
            File[] files = folderGrammar.listFiles();

            if (files != null){
                for (File f : files) {
                    FileDownload fileDownload = new FileDownload();
                    fileDownload.fileName = f.getName();
                    fileDownload.filePath = f.getPath();
                    fileDownloads.add(fileDownload);
                }
            }
        }

        return fileDownloads;
    }

    @Override
    protected void onPostExecute(ArrayList<FileDownload> fileDownloads) {
        super.onPostExecute(fileDownloads);

        listener.result(fileDownloads);
    }

    public interface DataLoadFromExternalListener {
        void result(ArrayList<FileDownload> fileDownloads);
    }
}
