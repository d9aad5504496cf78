/*
 * Loads favourite lessons from the local database on a background thread and hands them to a
 * callback on the main thread. doInBackground reads the topic_quote rows whose favourite column is
 * 1 and maps each row's name and flag into a Lesson. It closes the cursor and returns the list,
 * which onPostExecute passes to the CallBackTask from the constructor. Application.database must
 * be open before execute.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

public class TopicFavouriteTask extends AsyncTask<Void, Void, ArrayList<Lesson>> {
    public interface CallBackTask {
        void value(ArrayList<Lesson> lessons);
    }

    private CallBackTask mCallBackTask;

    public TopicFavouriteTask(CallBackTask task) {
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
        // Only rows with favourite = 1 match, so every Lesson built here has favourite true; no
        // matches gives an empty list rather than null.
        Cursor cursor = Application.database.rawQuery("select * from topic_quote where favourite = 1 ", null);
        ArrayList<Lesson> lesssonsFavourite = new ArrayList<Lesson>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            // Only name and favourite are copied; the other Lesson fields keep their defaults.
            Lesson lesson = new Lesson();
            lesson.name = name;
            lesson.favourite = favourite;
            lesssonsFavourite.add(lesson);
        }
        // Closing here releases the cursor before the list is handed back to the main thread.
        cursor.close();
        return lesssonsFavourite;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> lessons) {
        super.onPostExecute(lessons);
        mCallBackTask.value(lessons);
    }
}
