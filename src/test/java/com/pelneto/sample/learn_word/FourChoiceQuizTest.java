/*
 * Runs the four-choice quiz modes on a fresh 12-word group, starting each mode from the group's
 * FavouriteActivity through QuizFlow. After answering pages, a test reads the score dialog, the
 * page views, the started intents, the result code set as the quiz finishes, or the words'
 * favourite column. The assertions rely on the seeded words' text: a word's meaning, spelling or
 * picture path is expected to be its text with "word" replaced by "mean", "sp" or an image path.
 * The fourth test checks answer colouring, page locking, the jump back and the learned flag on the
 * word quiz.
 */
package com.pelneto.sample.learn_word;

import static com.pelneto.sample.learn_word.QuizFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.AskImageDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** The quiz modes with four choices (LearnWord, ByMean, ByImageType2, on BaseLearnWordActivity). */
@RunWith(RobolectricTestRunner.class)
public class FourChoiceQuizTest {
    private FavouriteActivity group;

    @Before
    public void openGroup() {
        // Runs before each test, so every test gets its own group of 12 words.
        group = QuizFlow.openGroup(addGroup("Animals", 12));
    }

    @Test
    public void wordQuizScoresAndLearnsAgain() {
        LearnWordActivity quiz = startMode(LearnWordActivity.class, group, R.id.layout_learn_word_name);
        String question = text(page(quiz, 0), R.id.txt_name);
        // The page shows the word, and its meaning is that text with "word" replaced by "mean".
        assertEquals(question.replace("word", "mean"), quiz.wordList.get(0).mean);
        answerAll(quiz, quiz.wordList);
        // 11 right and 1 wrong add up to the twelve pages answered by answerAll.
        assertEquals("11", dialogText(R.id.tv_correct_anwser));
        assertEquals("1", dialogText(R.id.tv_wrong_anwser));
        clickDialog(R.id.tv_cancel);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layoutLearnAgain).getVisibility());
        // Learning again ends this mode with result code 11, unlike the 444 of the meaning mode
        // and the 90 of the picture mode.
        click(quiz.findViewById(R.id.btnLearnAgain));
        assertEquals(11, shadowOf(quiz).getResultCode());
        assertTrue(quiz.isFinishing());
    }

    /** The meaning is asked, words are offered; answering shows the spelling; a choice's icon opens its detail. */
    @Test
    public void meaningQuizAsksMeaningsAndOpensChoices() {
        LearnWordByMeanActivity quiz = startMode(LearnWordByMeanActivity.class, group, R.id.layout_learn_word_mean);
        Word first = quiz.wordList.get(0);
        View page = page(quiz, 0);
        assertEquals(first.mean.replace("word", "mean"), text(page, R.id.txt_name));
        assertEquals(first.answer1, text(page, R.id.txt_example));
        // The first choice's icon opens that choice's own detail, so TOPIC_ID must be id1, not the
        // asked word's id.
        click(page.findViewById(R.id.imageView1));
        assertEquals(first.id1, shadowOf(quiz).getNextStartedActivity().getIntExtra(MyConstant.TOPIC_ID, -1));
        answer(quiz, quiz.wordList, 0, true);
        assertEquals(first.mean.replace("word", "sp"), text(page, R.id.txt_spell));
        // Answering the remaining eleven pages correctly gives the full score of 12.
        for (int i = 1; i < 12; i++) answer(quiz, quiz.wordList, i, true);
        assertEquals("12", dialogText(R.id.tv_correct_anwser));
        assertEquals(quiz.getString(R.string.str_learn), dialogText(R.id.tv_positive)); // the bold button learns again
        clickDialog(R.id.tv_positive);
        assertEquals(444, shadowOf(quiz).getResultCode());
        assertTrue(quiz.isFinishing());
    }

    /** The picture is asked, words are offered; answering shows meaning and spelling; detail, speak. */
    @Test
    public void pictureWordQuizOpensDetailAndSpeaks() {
        LearnWordByImageType2Activity quiz = startMode(LearnWordByImageType2Activity.class, group, R.id.layout_learn_image_2);
        Word first = quiz.wordList.get(0);
        // In this mode the fields swap: mean holds the word text and name its picture path, so a
        // mean of "word3" gives ".../img3.png".
        assertEquals(first.mean.replace("word", "/storage/emulated/0/QUOTES/img") + ".png", first.name);
        answer(quiz, quiz.wordList, 0, false);
        View page = page(quiz, 0);
        assertEquals(first.mean.replace("word", "mean"), text(page, R.id.txt_mean));
        assertEquals(first.mean.replace("word", "sp"), text(page, R.id.txt_spell));
        click(quiz.findViewById(R.id.btnDetail));
        Intent detail = shadowOf(quiz).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // idOf maps the word text to its database id, which the detail intent must carry.
        assertEquals(idOf(first.mean), detail.getIntExtra(MyConstant.TOPIC_ID, -1));
        click(quiz.findViewById(R.id.btnSound));
        // The sound button speaks the mean field, which holds the word text in this mode.
        assertEquals(first.mean, lastSpoken());
    }

    /** A picture that Drive no longer has is offered for repair (AskImageDialog). */
    @Test
    public void missingDrivePictureIsOfferedForRepair() throws Exception {
        CategoryVocabulary category = addGroup("Gone", 12);
        ContentValues image = new ContentValues();
        image.put("image", "gone");
        // Every word of the new group gets the image "gone", so no page of the picture mode has a
        // usable picture.
        Application.database.update("MyWord", image, "groupID = ?", new String[]{String.valueOf(category.id)});
        SoapStandInServer server = SoapStandInServer.startAndPointJvm();
        try {
            startMode(LearnWordByImageType2Activity.class, QuizFlow.openGroup(category), R.id.layout_learn_image_2);
            // The finally block stops the server even when this wait times out.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AskImageDialog);
        } finally {
            server.stop();
        }
    }

    /**
     * A pick colours the right row green and a wrong pick red, and locks the page; on the last page with
     * words left, the previous button jumps to the first unanswered one; the learned flag toggles both ways.
     */
    @Test
    public void answeringLocksPagesAndLeadsBackToTheUnanswered() {
        LearnWordActivity quiz = startMode(LearnWordActivity.class, group, R.id.layout_learn_word_name);
        Word first = quiz.wordList.get(0);
        answer(quiz, quiz.wordList, 0, false);
        View page = page(quiz, 0);
        // The index of the right answer among the four choices. The wrong pick is expected on the
        // next row, wrapping, so right = 3 gives picked row 0.
        int right = java.util.Arrays.asList(first.answer1, first.answer2, first.answer3, first.answer4).indexOf(first.mean);
        View rightRow = page.findViewById(ROWS[right]);
        View pickedRow = page.findViewById(ROWS[(right + 1) % 4]);
        assertEquals(R.drawable.border_item_detail_press_cateogory_green, background(rightRow));
        assertEquals(R.drawable.border_item_detail_press_cateogory_red, background(pickedRow));
        // The right row is disabled after a pick, so the page cannot be answered twice.
        assertFalse(rightRow.isEnabled());

        // Answers page 12 while pages 2 to 11 are still open. The previous button then shows and
        // jumps to 2/12, the first unanswered page after page 1, and hides again.
        answer(quiz, quiz.wordList, 11, true);
        assertEquals("12/12", text(quiz, R.id.tv_number));
        View previous = quiz.findViewById(R.id.fab_previous);
        assertEquals(View.VISIBLE, previous.getVisibility());
        click(previous);
        assertEquals("2/12", text(quiz, R.id.tv_number));
        assertEquals(View.GONE, previous.getVisibility());

        String word = quiz.wordList.get(1).name;
        // The first click sets the word's favourite to 0 and the label to str_remember; the second
        // click restores 1 and str_learn.
        click(quiz.findViewById(R.id.btnLearn));
        assertEquals(0, favourite(word));
        assertEquals(quiz.getString(R.string.str_remember), text(quiz, R.id.btnLearn));
        click(quiz.findViewById(R.id.btnLearn));
        assertEquals(1, favourite(word));
        assertEquals(quiz.getString(R.string.str_learn), text(quiz, R.id.btnLearn));
    }

    /** With auto-sound on, a new page speaks its word, except where the word is the answer. */
    @Test
    public void autoSoundSpeaksTheNewPagesWordUnlessItIsTheAnswer() {
        SharePreUtils.setSoundVoca(RuntimeEnvironment.getApplication(), true);
        LearnWordActivity words = startMode(LearnWordActivity.class, group, R.id.layout_learn_word_name);
        showPage(words, 1);
        // In the word quiz, the new page's word is spoken when the page appears.
        assertEquals(words.wordList.get(1).name, lastSpoken());
        LearnWordByMeanActivity meanings = startMode(LearnWordByMeanActivity.class, group, R.id.layout_learn_word_mean);
        showPage(meanings, 1);
        // In the meaning quiz the word is among the offered answers, so nothing is expected to be
        // spoken.
        assertNull(lastSpoken());
    }
}
