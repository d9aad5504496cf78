package com.pelneto.sample.ui.learn_word;

import androidx.fragment.app.Fragment;

import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;

/**
 * Quiz that shows a meaning and four words to choose from (pages: ItemByMeanFragment, which
 * reveals the spelling once answered and opens each choice's detail from its icon).
 */
public class LearnWordByMeanActivity extends BaseLearnWordActivity {

    @Override
    protected Fragment newPage(int position, Word word) {
        return ItemByMeanFragment.newInstance(position, word);
    }

    @Override
    protected String questionOf(Vocabulary vocabulary) {
        // The meaning is the question and the word is the answer.
        return vocabulary.getCorrectMean();
    }

    @Override
    protected String answerOf(Vocabulary vocabulary) {
        return vocabulary.name;
    }

    @Override
    protected String getSpokenText(Word word) {
        // mean holds the word here, so only the sound button speaks it.
        return word.mean;
    }

    @Override
    protected boolean isSpokenOnPageChange() {
        // Speaking the word on page change would give away the answer.
        return false;
    }

    @Override
    protected void loadZoomOutAnimation(Fragment page) {
        ((ItemByMeanFragment) page).loadZoomOutAnimation(this);
    }

    @Override
    protected int getResultCode() {
        return ItemByMeanFragment.RESULT_CODE;
    }
}
