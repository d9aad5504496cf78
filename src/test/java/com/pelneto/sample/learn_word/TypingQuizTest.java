package com.pelneto.sample.learn_word;

import static com.pelneto.sample.learn_word.QuizFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.ToneGenerator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

/** LearnWordByWritenActivity (the word typed for a meaning), and the quiz mode LearnWordByWritenType2Activity. */
@RunWith(RobolectricTestRunner.class)
public class TypingQuizTest {
    private FavouriteActivity group;

    @Before
    public void openGroup() {
        // Each test gets a fresh group of 12 words.
        group = QuizFlow.openGroup(addGroup("Animals", 12));
    }

    /** The word of a page, read from the meaning it shows. */
    private static String wordOf(LearnWordByWritenActivity quiz, int position) {
        // Pages show "mean<i>", and addGroup pairs that with "word<i>". The word is read from the
        // page because page order need not follow insertion order.
        return text(page(quiz, position), R.id.txt_name).replace("mean", "word");
    }

    private static void type(LearnWordByWritenActivity quiz, int position, String answer) {
        showPage(quiz, position);
        ((TextView) quiz.findViewById(R.id.et_word)).setText(answer);
        click(quiz.findViewById(R.id.txt_check));
    }

    /**
     * The typed word is checked (case aside) and the right word and spelling shown; the score counts
     * the same way; a page seen again shows its number and answer; learn again gives 908.
     */
    @Test
    public void typedWordsAreCheckedScoredAndLearnedAgain() {
        LearnWordByWritenActivity quiz = startMode(LearnWordByWritenActivity.class, group, R.id.layout_learn_word_written);
        String first = wordOf(quiz, 0);
        // After a wrong answer on page 0, the right word and its spelling "/sp<i>/" must both
        // appear.
        type(quiz, 0, "wrong");
        assertEquals(first, text(quiz, R.id.txt_correct_word));
        assertEquals("/" + first.replace("word", "sp") + "/", text(quiz, R.id.txt_spell));
        for (int i = 1; i < 12; i++) {
            // Upper case and a trailing space must still count as right; the dialog below expects
            // 11 right and 1 wrong.
            type(quiz, i, wordOf(quiz, i).toUpperCase() + " ");
            // The counter follows the shown page: after answering page i it reads "i+1/12".
            assertEquals((i + 1) + "/12", text(quiz, R.id.tv_number));
        }
        // The result dialog opens by itself after the last page is answered.
        assertEquals("11", dialogText(R.id.tv_correct_anwser));
        assertEquals("1", dialogText(R.id.tv_wrong_anwser));
        // With the dialog still open, page 0 is shown again and must keep its number and its typed
        // "wrong".
        showPage(quiz, 0);
        assertEquals("1/12", text(quiz, R.id.tv_number));
        assertEquals("wrong", text(quiz, R.id.et_word));
        clickDialog(R.id.tv_cancel);
        click(quiz.findViewById(R.id.btnLearnAgain));
        assertEquals(908, shadowOf(quiz).getResultCode());
    }

    /** The answer tone plays only while the answer sound setting is on. */
    @Test
    public void answerToneFollowsTheSetting() {
        LearnWordByWritenActivity quiz = startMode(LearnWordByWritenActivity.class, group, R.id.layout_learn_word_written);
        // The setting is read when an answer is checked, so changing it mid-quiz affects the next
        // answer.
        SharePreUtils.setSoundAnswerVoca(quiz, false);
        type(quiz, 0, "wrong");
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        SharePreUtils.setSoundAnswerVoca(quiz, true);
        type(quiz, 1, "wrong");
        // get(0) is the first tone of the test, since none played while the setting was off; a
        // wrong answer plays NACK.
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(0).type());
    }

    /** The keypad's red part: the typed tail from the first letter that differs from the word, up to the word's length. */
    @Test
    public void wrongLettersAreFoundUpToTheWordsLength() {
        Word word = new Word();
        word.name = "watermelon";
        word.mean = "dưa hấu";
        // "watermeq" first differs from "watermelon" at index 7 ('q' against 'l'), so the red tail
        // is "q".
        assertEquals("q", word.checkWordWrong("watermeq"));
        // The first 10 letters match the word; the extra "s" lies past the word's length, so
        // nothing is red.
        assertEquals("", word.checkWordWrong("watermelons"));
    }

    /** The learn button saves the word as learned, and back. */
    @Test
    public void learnButtonTogglesTheWordsLearnedFlag() {
        LearnWordByWritenActivity quiz = startMode(LearnWordByWritenActivity.class, group, R.id.layout_learn_word_written);
        String word = wordOf(quiz, 0);
        click(quiz.findViewById(R.id.btnLearn));
        // Flag 0 means saved as learned; a second tap puts it back to 1.
        assertEquals(0, favourite(word));
        click(quiz.findViewById(R.id.btnLearn));
        assertEquals(1, favourite(word));
    }

    /** Detail opens the page's word; the sound button speaks it. */
    @Test
    public void detailOpensTheWordAndSoundSpeaksIt() {
        LearnWordByWritenActivity quiz = startMode(LearnWordByWritenActivity.class, group, R.id.layout_learn_word_written);
        showPage(quiz, 2);
        String word = wordOf(quiz, 2);
        click(quiz.findViewById(R.id.btnDetail));
        Intent detail = shadowOf(quiz).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(idOf(word), detail.getIntExtra(MyConstant.TOPIC_ID, -1));
        click(quiz.findViewById(R.id.btnSound));
        assertEquals(word, lastSpoken());
    }

    /** An empty answer is refused and the word stays open; hints give the next letter and the spelling. */
    @Test
    public void emptyAnswersAreRefusedAndHintsHelp() {
        LearnWordByWritenActivity quiz = startMode(LearnWordByWritenActivity.class, group, R.id.layout_learn_word_written);
        String word = wordOf(quiz, 0);
        click(quiz.findViewById(R.id.txt_check));
        assertEquals(quiz.getString(R.string.check_input), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.txt_correct_word).getVisibility());
        // Taking length + 2 hints, more than the word has letters, must still leave exactly the
        // word.
        for (int i = 0; i < word.length() + 2; i++) click(quiz.findViewById(R.id.btnSuggestion));
        assertEquals(word, text(quiz, R.id.txt_correct_word));
        click(quiz.findViewById(R.id.btnPronuciation));
        assertEquals("/" + word.replace("word", "sp") + "/", text(quiz, R.id.txt_spell));
        type(quiz, 0, word);
        // A right answer gives the field the "correct" border.
        assertEquals(R.drawable.border_item_edittext_correct, background(quiz.findViewById(R.id.et_word)));
    }

    /**
     * Type 2: the letters of the word are tapped into place; a full row is checked. The hint takes back
     * wrongly placed letters and places the next right one; the score counts the spelled words.
     */
    @Test
    public void lettersAreSpelledCheckedAndScored() {
        LearnWordByWritenType2Activity quiz = startMode(LearnWordByWritenType2Activity.class, group, R.id.layout_learn_word_written_type_2);
        ViewGroup letters = quiz.findViewById(R.id.flow_word);
        ViewGroup placed = quiz.findViewById(R.id.layout_spell);
        TextView word = quiz.findViewById(R.id.txt_word);
        for (int i = 0; i < 12; i++) {
            showPage(quiz, i);
            String name = text(page(quiz, i), R.id.txt_name).replace("mean", "word");
            // There is one tile per letter: "word0" gives 5.
            assertEquals(name.length(), letters.getChildCount());
            if (i == 0) {
                // "o" is a wrong first letter for "word<i>"; tapping the placed letter sends it
                // back, so the tile count is unchanged.
                click(findLetter(letters, "o"));
                click(placed.getChildAt(0));
                assertEquals(name.length(), letters.getChildCount());
                // The hint must take back the wrongly placed "d" and place "w" alone.
                click(findLetter(letters, "d"));
                click(quiz.findViewById(R.id.btnSuggestion));
                assertEquals("w", ((TextView) placed.getChildAt(0)).getText().toString());
                assertEquals(1, placed.getChildCount());
            }
            if (i == 1) {
                // On page 1, "o" goes first and the rest follow in order, so the spelling is wrong
                // and shows red.
                click(findLetter(letters, "o"));
                while (letters.getChildCount() > 0) click(letters.getChildAt(0));
                assertEquals(Color.RED, word.getCurrentTextColor());
            } else {
                while (letters.getChildCount() > 0) click(quiz.findViewById(R.id.btnSuggestion));
                assertEquals(Color.parseColor("#286902"), word.getCurrentTextColor());
            }
            assertEquals(name, word.getText().toString());
        }
        // Page 1 was spelled wrongly, so 11 of 12 count.
        assertEquals("11", dialogText(R.id.tv_correct_anwser));
        clickDialog(R.id.tv_positive);
        assertTrue(quiz.isFinishing());
    }

    private static View findLetter(ViewGroup letters, String letter) {
        for (int i = 0; i < letters.getChildCount(); i++) {
            if (((TextView) letters.getChildAt(i)).getText().toString().equals(letter)) return letters.getChildAt(i);
        }
        throw new AssertionError("no letter " + letter);
    }
}
