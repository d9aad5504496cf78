/*
 * Loads the full vocabulary list from DatabaseHelper in the background, notifying the listener
 * before the query starts and again with the list once it completes.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;

public class SearchTask extends AsyncTask<Void,Void,ArrayList<Vocabulary>> {
    private SearchTaskListener searchTaskListener;
    public SearchTask (SearchTaskListener searchTaskListener){
        this.searchTaskListener = searchTaskListener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        searchTaskListener.onPreExecute();
    }

    @Override
    protected ArrayList<Vocabulary> doInBackground(Void... voids) {
        return DatabaseHelper.getInstance().getVocabularies();
    }

    @Override
    protected void onPostExecute(ArrayList<Vocabulary> vocabularies) {
        super.onPostExecute(vocabularies);
        // The listener receives the list exactly as DatabaseHelper returned it, with no filtering
        // here.
        searchTaskListener.onPostExecute(vocabularies);
    }

    public interface SearchTaskListener{
        void onPreExecute();
        void onPostExecute(ArrayList<Vocabulary> vocabularies);
    }
}
