/*
 * Produces an empty string on the background thread and then, on the UI thread, passes the name
 * given to the constructor together with that string to the listener's onPostExecute.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

public class AddCategoryTask extends AsyncTask<String, String, String> {

    private AddCategoryTaskListener addCategoryTaskListener;
    private String name;

    public AddCategoryTask(String name, AddCategoryTaskListener addCategoryTaskListener) {
        this.name = name;
        this.addCategoryTaskListener = addCategoryTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        return "";
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The stored name is handed back unchanged so the listener can tell which request this
        // result belongs to.
        addCategoryTaskListener.onPostExecute(name, s);
    }


    public interface AddCategoryTaskListener {
        void onPreExecute();

        void onPostExecute(String name, String html);
    }
}
