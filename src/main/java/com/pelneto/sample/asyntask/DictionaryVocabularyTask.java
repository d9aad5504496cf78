/*
 * Builds a dictionary lookup address by appending the first argument to a fixed base address. It
 * passes that address, not page content, to the listener's result on the UI thread.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;

public class DictionaryVocabularyTask extends AsyncTask<String, String, String> {

    private DictionaryVocabularyTaskListener dictionaryVocabularyTaskListener;

    public DictionaryVocabularyTask(DictionaryVocabularyTaskListener dictionaryVocabularyTaskListener) {
        this.dictionaryVocabularyTaskListener = dictionaryVocabularyTaskListener;
    }

    @Override
    protected String doInBackground(String... strings) {
        String toSearch = strings[0];
        // The term is appended as given, without URL encoding, so spaces or other reserved
        // characters reach the address unchanged.
        String URL = "https://jisho.org/word/" + toSearch;

        return URL;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String html) {
        super.onPostExecute(html);
        dictionaryVocabularyTaskListener.result(html);

    }


    public interface DictionaryVocabularyTaskListener {

        void result(String html);
    }
}
