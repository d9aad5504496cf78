/*
 * Fetches the UnitLesson list for one unit id from DatabaseHelper off the UI thread, then passes
 * it to the listener in onPostExecute on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.UnitLesson;

import java.util.List;

public class GetUnitLessonTask extends AsyncTask<String,Void,List<UnitLesson>> {
    private GetUnitTaskLessonListenner getUnitTaskListenner;
    public GetUnitLessonTask(GetUnitTaskLessonListenner getUnitTaskListenner){
        this.getUnitTaskListenner = getUnitTaskListenner;
    }

    @Override
    protected List<UnitLesson> doInBackground(String... params) {
        // execute must be given the unit id as its first argument; any further arguments are not
        // read.
        String idUnit = params[0];
        return DatabaseHelper.getInstance().getUnitLessons(idUnit);
    }

    @Override
    protected void onPostExecute(List<UnitLesson> unitLessons) {
        super.onPostExecute(unitLessons);
        getUnitTaskListenner.onPostExecute(unitLessons);
    }

    public interface GetUnitTaskLessonListenner{
        void onPostExecute(List<UnitLesson> unitLessons);
    }
}
