/*
 * Each test inserts a group of words into the database, opens it in FavouriteActivity and taps a
 * quiz-mode card through QuizFlow. It then checks either the quiz intent the card starts or the
 * intent the group screen starts after a quiz result is fed back to it. CARDS, MODES and the codes
 * array are read by the same index, so card i must start MODES.get(i). Reordering one array
 * without the others breaks every test. addGroup inserts new rows on each call, so a test that
 * opens two groups has both sets of words in the database.
 */
package com.pelneto.sample.learn_word;

import static com.pelneto.sample.learn_word.QuizFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The group's quiz-mode sheet, and what MyWordFragment does with a quiz's result. */
@RunWith(RobolectricTestRunner.class)
public class QuizModeChoiceTest {
    /**
     * Card ids in the order the sheet is checked; index i pairs with MODES.get(i) and with
     * codes[i] in learnAgainResultsRestartTheirQuiz.
     */
    private static final int[] CARDS = {R.id.layout_learn_word_name, R.id.layout_learn_word_mean,
            R.id.layout_learn_word_written, R.id.layout_learn_word_written_type_2, R.id.layout_learn_image_1,
            R.id.layout_learn_image_2};
    /**
     * The quiz activity each card must start, at the same index as its card in CARDS.
     */
    private static final List<Class<? extends Activity>> MODES = List.of(LearnWordActivity.class,
            LearnWordByMeanActivity.class, LearnWordByWritenActivity.class, LearnWordByWritenType2Activity.class,
            LearnWordByImageActivity.class, LearnWordByImageType2Activity.class);

    @Test
    public void eachCardStartsItsQuizOnTheGroupsWords() {
        // Twelve words is more than the ten the checking quizzes require, so every mode opens
        // without a refusal.
        FavouriteActivity group = openGroup(addGroup("Animals", 12));
        for (int i = 0; i < CARDS.length; i++) {
            // chooseModeForResult taps the learn button again on each pass, so a fresh sheet is
            // shown for every card.
            ShadowActivity.IntentForResult started = chooseModeForResult(group, CARDS[i]);
            assertEquals(MODES.get(i).getName(), started.intent.getComponent().getClassName());
            // When a fragment starts an activity through a FragmentActivity, the fragment's index
            // is packed into the upper 16 bits, so only the low 16 bits hold the code the caller
            // passed.
            assertEquals(733, started.requestCode & 0xffff);
            ArrayList<Vocabulary> words = started.intent.getParcelableArrayListExtra(MyConstant.TOPIC);
            assertEquals(12, words.size());
            Activity quiz = start(MODES.get(i), started.intent);
            // tv_number shows position/total, so "1/12" means the quiz opened on its first page
            // with all twelve words.
            assertEquals("1/12", text(quiz, R.id.tv_number));
        }
    }

    /** The sheet needs ten entries with MyWordFragment's placeholder; the quizzes that check need ten words. */
    @Test
    public void tooFewWordsAreRefused() {
        // With eight words the learn button shows a toast and no sheet at all.
        FavouriteActivity eight = openGroup(addGroup("Eight", 8));
        click(eight.findViewById(R.id.fab_learn_word));
        assertEquals(eight.getString(R.string.learning_vocabulary_message), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        FavouriteActivity nine = openGroup(addGroup("Nine", 9));
        // Index 3, the type-2 writing mode, is left out; only the other five quizzes are expected
        // to refuse nine words.
        for (int i : new int[]{0, 1, 2, 4, 5}) {
            Activity quiz = startMode(MODES.get(i), nine, CARDS[i]);
            assertEquals(quiz.getString(R.string.learning_vocabulary_message), dialogText(R.id.tvContent));
            clickDialog(R.id.tvOK);
            // Dismissing the refusal dialog must finish the quiz; the mode's name labels the
            // failure.
            assertTrue(MODES.get(i).getSimpleName(), quiz.isFinishing());
        }
    }

    /** "Learn again" codes restart their quiz; 90 and 77 first take an edited word from the database. */
    @Test
    public void learnAgainResultsRestartTheirQuiz() {
        FavouriteActivity group = openGroup(addGroup("Animals", 12));
        // Result codes by card index; 0 means no learn-again code is sent for that mode, which is
        // skipped after its sheet opens.
        int[] codes = {11, 444, 908, 0, 90, 77};
        for (int i = 0; i < CARDS.length; i++) {
            Intent quiz = chooseModeForResult(group, CARDS[i]).intent;
            if (codes[i] == 0) continue;
            Intent data = null;
            // For 90 and 77 the word is renamed in the database and its id is sent as WORD_ID, so
            // the restarted quiz can only show the new name if the edited row is read back.
            if (codes[i] == 90 || codes[i] == 77) {
                ContentValues values = new ContentValues();
                values.put("name", "edited" + i);
                // Card i renames "word" + i, so each pass edits a different row.
                Application.database.update("MyWord", values, "name = ?", new String[]{"word" + i});
                data = new Intent().putExtra(MyConstant.WORD_ID, idOf("edited" + i));
            }
            // receiveResult delivers the code as if the quiz had finished with it; idle lets the
            // group screen start the next quiz.
            shadowOf(group).receiveResult(quiz, codes[i], data);
            idle();
            Intent again = shadowOf(group).getNextStartedActivity();
            assertEquals(MODES.get(i).getName(), again.getComponent().getClassName());
            ArrayList<Vocabulary> words = again.getParcelableArrayListExtra(MyConstant.TOPIC);
            // The restart still carries all twelve words, not just the edited one.
            assertEquals(12, words.size());
            String edited = "edited" + i;
            if (data != null) {
                assertTrue(words.stream().anyMatch(w -> w.name.equals(edited)));
            }
        }
    }
}
