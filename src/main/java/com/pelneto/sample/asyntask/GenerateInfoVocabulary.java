/*
 * Looks up a word on a dictionary web page with jsoup in the background and passes a Vocabulary to
 * a listener on the UI thread. name is always the word looked up. mean is the text of the first
 * span.meaning-meaning on the page, if there is one.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GenerateInfoVocabulary extends AsyncTask<String, String, Vocabulary> {

    private GenerateInfoVocabularyListner generateInfoVocabularyListner;
    private Vocabulary vocabularyInfo;

    public interface GenerateInfoVocabularyListner {
        void result(Vocabulary value);
    }

    public GenerateInfoVocabulary(GenerateInfoVocabularyListner generateInfoVocabularyListner) {
        this.generateInfoVocabularyListner = generateInfoVocabularyListner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs before doInBackground, so the object exists when the background step
        // writes into it.
        vocabularyInfo = new Vocabulary();
    }

    @Override
    protected Vocabulary doInBackground(String... strings) {
        // The word is appended to the URL as given; the first execute argument is required.
        String key_word = strings[0];
        // The name is the word looked up, so the caller's dictionary tab shows it even when the
        // page can't be loaded.
        vocabularyInfo.name = key_word;
        try {
            String url = "https://jisho.org/word/" + key_word;
            Log.e("Debug url", url);
            // An IOException here skips the meaning, and the object is still returned with only
            // its name.
            Document doc = Jsoup.connect(url).get();
            Element meaning = doc.select("span.meaning-meaning").first();
            // first() gives null when the page has no such span; mean is then left unset.
            if (meaning != null) {
                vocabularyInfo.mean = meaning.text();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return vocabularyInfo;
    }

    @Override
    protected void onPostExecute(Vocabulary vocabulary) {
        super.onPostExecute(vocabulary);
        // Runs on the UI thread with the same object filled in the background.
        generateInfoVocabularyListner.result(vocabulary);
    }
}
