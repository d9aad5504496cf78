/*
 * Loads the lessons marked as favourite from the local database on a background thread, newest id
 * first, and passes them to CallBackTask on the UI thread. This task makes no network call, and it
 * has no error flag.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;

public class EnglishLessonFavouriteTask extends AsyncTask<Void, Void, ArrayList<Lesson>> {
    private CallBackTask mCallBackTask;


    public EnglishLessonFavouriteTask(CallBackTask mCallBackTask) {
        this.mCallBackTask = mCallBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Void... voids) {
        // Uses the database handle stored statically on Application. The query selects only rows
        // whose favourite is 1, ordered by id descending.
        Cursor cursor = Application.database.rawQuery("select * from lesson where favourite = 1 order by id desc", null);
        ArrayList<Lesson> list = new ArrayList<Lesson>();
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name for each row, so they depend on the lesson
            // table having these exact column names.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String sound = cursor.getString(cursor.getColumnIndex("sound"));
            // Any value above zero counts as favourite, although the query returns only rows where
            // the value is 1.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Lesson topicObject = new Lesson();
            topicObject.name = name;
            topicObject.favourite = favourite;
            topicObject.content = content;
            topicObject.author = author;
            topicObject.id = id;
            topicObject.sound = sound;
            list.add(topicObject);
        }
        // The cursor is closed only after every row has been read into the list.
        cursor.close();
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> lessonModelList) {
        super.onPostExecute(lessonModelList);
        // An empty table gives an empty list, not null.
        mCallBackTask.value(lessonModelList);
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list);
    }
}
