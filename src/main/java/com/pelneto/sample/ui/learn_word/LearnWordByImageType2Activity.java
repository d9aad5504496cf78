package com.pelneto.sample.ui.learn_word;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;

/**
 * Quiz that shows a word's image and four words to choose from (pages: ItemImageType2Fragment,
 * which loads Word.name as the image link).
 */
public class LearnWordByImageType2Activity extends BaseLearnWordActivity {

    /**
     * The "learn again" row under the name ItemImageType2Fragment uses.
     */
    public LinearLayout imgLearnAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, by which time layoutLearnAgain is bound. Both fields refer to
        // the same view.
        imgLearnAgain = layoutLearnAgain;
    }

    @Override
    protected Fragment newPage(int position, Word word) {
        return ItemImageType2Fragment.newInstance(position, word);
    }

    /**
     * Links and storage paths are used as they stand; any other value is a Drive id.
     */
    @Override
    protected String questionOf(Vocabulary vocabulary) {
        // "http" matches https links too. Any other value is appended to MyConstant.LINK_VIEW; for
        // example "abc" becomes LINK_VIEW + "abc".
        if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
            return vocabulary.image;
        }
        return MyConstant.LINK_VIEW + vocabulary.image;
    }

    @Override
    protected String answerOf(Vocabulary vocabulary) {
        return vocabulary.name;
    }

    @Override
    protected String getSpokenText(Word word) {
        // mean holds the answer word here, as the question is an image.
        return word.mean;
    }

    @Override
    protected boolean isSpokenOnPageChange() {
        // Speaking the word on page change would give away the answer.
        return false;
    }

    @Override
    protected void loadZoomOutAnimation(Fragment page) {
        ((ItemImageType2Fragment) page).loadZoomOutAnimation(this);
    }

    @Override
    protected int getResultCode() {
        return ItemImageType2Fragment.RESULT_CODE;
    }
}
