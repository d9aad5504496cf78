/*
 * Reads the grammar lessons for an index from the app database on a background thread and passes
 * the list to a listener on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.GrammarLesson;

import java.util.List;

public class GetGrammarLessonTask extends AsyncTask<String, Void, List<GrammarLesson>> {
    private GetGrammarLessonListenner getUnitTaskListenner;

    public interface GetGrammarLessonListenner{
        void onPostExecute(List<GrammarLesson> grammarLessons);
    }

    public GetGrammarLessonTask(GetGrammarLessonListenner getUnitTaskListenner) {
        this.getUnitTaskListenner = getUnitTaskListenner;
    }

    @Override
    protected List<GrammarLesson> doInBackground(String... strings) {
        String index = strings[0];
        // The first execute argument is passed unchanged to the database helper's shared instance,
        // which runs the query off the UI thread.
        return DatabaseHelper.getInstance().getGrammarLessons(index);
    }

    @Override
    protected void onPostExecute(List<GrammarLesson> s) {
        super.onPostExecute(s);
        // Runs on the UI thread with whatever the helper returned, including null or an empty
        // list.
        getUnitTaskListenner.onPostExecute(s);
    }
}
