/*
 * Loads all vocabulary categories from DatabaseHelper in the background, notifying the listener
 * before the query starts and again with the results afterwards.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;

import java.util.List;

public class LoadCategoryVocabulary extends AsyncTask<Void,Void,List<CategoryVocabulary>> {
    /**
     * Not used for loading; it is only passed back unchanged alongside the results in
     * onPostExecute, so one listener can handle both cases.
     */
    private boolean isInsert = false;
    private LoadCategoryVocabularyListener loadCategoryVocabularyListener;
    public LoadCategoryVocabulary(boolean isInsert,LoadCategoryVocabularyListener loadCategoryVocabularyListener){
        this.isInsert = isInsert;
        this.loadCategoryVocabularyListener = loadCategoryVocabularyListener;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the database query begins in doInBackground.
        loadCategoryVocabularyListener.onPreExecute();
    }

    @Override
    protected List<CategoryVocabulary> doInBackground(Void... voids) {
        return DatabaseHelper.getInstance().getCategories();
    }

    @Override
    protected void onPostExecute(List<CategoryVocabulary> categoryVocabularies) {
        super.onPostExecute(categoryVocabularies);
        loadCategoryVocabularyListener.onPostExecute(categoryVocabularies,isInsert);
    }

    public interface LoadCategoryVocabularyListener{
        void onPreExecute();
        void onPostExecute(List<CategoryVocabulary> categoryVocabularies,boolean isInsert);

    }
}
