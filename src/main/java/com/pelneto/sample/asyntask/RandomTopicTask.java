/*
 * Reads the name and favourite flag of every topic row into Lesson objects, shuffles them into
 * random order and passes the list to a callback. A loading dialog is shown from onPreExecute
 * until after the callback.
 */
package com.pelneto.sample.asyntask;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.Collections;

public class RandomTopicTask extends AsyncTask<Void, Void, ArrayList<Lesson>> {

    CallBackTask mCallBackTask;
    DialogLoading dialogLoading;
    public RandomTopicTask(Context context, CallBackTask callBackTask) {
        dialogLoading = new DialogLoading(context);
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogLoading.show();
    }

    @Override
    protected ArrayList<Lesson> doInBackground(Void... params) {
        // Only name and favourite are copied from each row; the other Lesson fields keep their
        // defaults.
        Cursor cursor = Application.database.rawQuery("select * from topic ", null);
        ArrayList<Lesson> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            Lesson lesson = new Lesson();
            lesson.name = name;
            lesson.favourite = favourite;
            list.add(lesson);
        }
        cursor.close();

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Lesson> lessons) {
        super.onPostExecute(lessons);
        // The shuffle runs on the UI thread in onPostExecute and reorders the same list object the
        // callback then receives. An empty topic table yields an empty list.
        Collections.shuffle(lessons);
        mCallBackTask.value(lessons);
        dialogLoading.dismiss();
    }

    public interface CallBackTask {
        void value(ArrayList<Lesson> list);
    }

}
