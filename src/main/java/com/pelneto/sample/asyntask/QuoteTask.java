/*
 * Reads every quote whose show column is 1 from the app's shared SQLite database, highest id
 * first, and hands the list to a callback on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelneto.sample.Application;
import com.pelneto.sample.model.Quote;

import java.util.ArrayList;
import java.util.List;

public class QuoteTask extends AsyncTask<Integer, Void, List<Quote>> {

    private CallBackTask mCallBackTask;

    public QuoteTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The Integer arguments passed to execute are not read.
     */
    @Override
    protected List<Quote> doInBackground(Integer... counts) {

        List<Quote> listquotes = new ArrayList<>();

        // Columns are looked up by name on every row, so the quote table needs id, text, author,
        // date, time, favourite and show columns; getColumnIndex returns -1 for a missing one.
        Cursor cursor = Application.database.rawQuery("select * from quote where show = 1 order by id desc", null);
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String text = cursor.getString(cursor.getColumnIndex("text"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            // Integer flags become booleans through > 0, so 0 is false and any positive value is
            // true.
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            boolean show = cursor.getInt(cursor.getColumnIndex("show")) > 0;

            listquotes.add(new Quote(id, text, author, date, favourite, time, show));


        }
        cursor.close();
        return listquotes;
    }

    @Override
    protected void onPostExecute(List<Quote> listquotes) {
        super.onPostExecute(listquotes);
        mCallBackTask.value(listquotes);
    }

    public interface CallBackTask {
        void value (List<Quote> list);
    }
}
