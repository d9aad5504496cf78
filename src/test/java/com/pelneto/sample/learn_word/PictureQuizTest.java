/*
 * Runs the picture quiz LearnWordByImageActivity on a fresh 12-word group through QuizFlow, where
 * each page shows a word and four picture choices. The tests check the score dialog and the
 * learn-again result, the learned flag toggle, and the detail and sound buttons. The word text is
 * expected to follow the seeded pattern, with spelling, meaning and picture path built from the
 * "word" part of the name.
 */
package com.pelneto.sample.learn_word;

import static com.pelneto.sample.learn_word.QuizFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LearnWordByImageActivity, a word and four pictures (images on the device here). */
@RunWith(RobolectricTestRunner.class)
public class PictureQuizTest {
    private LearnWordByImageActivity quiz;

    @Before
    public void startQuiz() {
        // Started anew before each test, so flags and answers never carry over between tests.
        quiz = startMode(LearnWordByImageActivity.class, openGroup(addGroup("Animals", 12)), R.id.layout_learn_image_1);
    }

    /** Each page asks a word with its own picture among three others; the score; learn again gives 90. */
    @Test
    public void picturesAreAskedScoredAndLearnedAgain() {
        Word first = quiz.wordList.get(0);
        View page = page(quiz, 0);
        String name = text(page, R.id.txt_name);
        assertEquals(name.replace("word", "sp"), text(page, R.id.txt_spell));
        // substring(4) drops the leading "word", so a name "word3" expects ".../img3.png" as the
        // right answer.
        assertEquals("/storage/emulated/0/QUOTES/img" + name.substring(4) + ".png", first.mean);
        assertTrue(java.util.Arrays.asList(first.answer1, first.answer2, first.answer3, first.answer4).contains(first.mean));
        answerAll(quiz, quiz.wordList);
        // The meaning only appears once the page is answered, so it is checked after answerAll.
        assertEquals(name.replace("word", "mean"), text(page, R.id.txt_mean));
        assertEquals("11", dialogText(R.id.tv_correct_anwser));
        assertEquals("1", dialogText(R.id.tv_wrong_anwser));
        clickDialog(R.id.tv_cancel);
        click(quiz.findViewById(R.id.btnLearnAgain));
        // Learning again in this mode ends with result code 90.
        assertEquals(90, shadowOf(quiz).getResultCode());
        assertTrue(quiz.isFinishing());
    }

    /** The learn button saves the word as learned, and back. */
    @Test
    public void learnButtonTogglesTheWordsLearnedFlag() {
        String name = text(page(quiz, 0), R.id.txt_name);
        click(quiz.findViewById(R.id.btnLearn));
        // The favourite column goes to 0 on the first click and back to 1 on the second.
        assertEquals(0, favourite(name));
        click(quiz.findViewById(R.id.btnLearn));
        assertEquals(1, favourite(name));
    }

    /** Detail opens the word on screen; the sound button speaks it. */
    @Test
    public void detailOpensTheWordAndSoundSpeaksIt() {
        // Page 3 is shown first, so detail and sound act on that page's word rather than the first
        // one.
        showPage(quiz, 3);
        String name = text(page(quiz, 3), R.id.txt_name);
        click(quiz.findViewById(R.id.btnDetail));
        Intent detail = shadowOf(quiz).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(idOf(name), detail.getIntExtra(MyConstant.TOPIC_ID, -1));
        click(quiz.findViewById(R.id.btnSound));
        assertEquals(name, lastSpoken());
    }
}
