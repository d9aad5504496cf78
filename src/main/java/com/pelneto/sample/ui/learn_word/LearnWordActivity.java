/*
 * Plugs the word-to-meaning quiz into BaseLearnWordActivity, which builds the words, the pager and
 * the buttons and calls back here. The methods below only pick the page class, which Vocabulary
 * text is the question and which is a choice, and the result code.
 */
package com.pelneto.sample.ui.learn_word;

import androidx.fragment.app.Fragment;

import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;

/**
 * Quiz that shows a word and four meanings to choose from (pages: ItemFragment).
 */
public class LearnWordActivity extends BaseLearnWordActivity {

    @Override
    protected Fragment newPage(int position, Word word) {
        // The base adapter calls this once per position, with wordList.get(position).
        return ItemFragment.newInstance(position, word);
    }

    @Override
    protected String questionOf(Vocabulary vocabulary) {
        // Becomes Word.name, the text the base class speaks on page change and for the sound
        // button.
        return vocabulary.name;
    }

    @Override
    protected String answerOf(Vocabulary vocabulary) {
        // Used for the correct Word.mean and for each of the four choices, each trimmed by the
        // base class.
        return vocabulary.getCorrectMean();
    }

    /**
     * The cast holds because newPage only ever creates ItemFragment pages.
     */
    @Override
    protected void loadZoomOutAnimation(Fragment page) {
        ((ItemFragment) page).loadZoomOutAnimation(this);
    }

    @Override
    protected int getResultCode() {
        // Returned by the "learn again" button through setResult before the screen closes.
        return ItemFragment.RESULT_CODE;
    }
}
