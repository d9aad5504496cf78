/*
 * Checks the word detail screen against a database that holds one group, Animals, with one word,
 * cat; setUp adds an example, its meaning and category 1. Most tests reach the screen the user's
 * way through open(): the groups screen, the one group, then action 3 of the word's sheet,
 * following each started activity. They read the detail's text views, poll for image loads, the
 * dictionary web view's last URL and database updates, and pass activity results back to check
 * reloads. The phrase test builds DetailActivity directly from a Vocabulary carried whole in the
 * intent.
 */
package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A word's detail, reached from its group's list; a pushed phrase, from the notification's extras. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Class rule: the SoapStandInServer runs from before the first test of this class until after
     * the last.
     */
    @ClassRule
    public static final TestRule STAND_INS = Vocab.standIns();
    private int cat;
    private DetailActivity detail;

    @Before
    public void setUp() {
        Vocab.clear();
        cat = Vocab.word(Vocab.group("Animals"), "cat", 1);
        // Vocab.word fills only the name, the meanings, the spelling, the group, the image and
        // favourite, so the example fields and the category are set here for showWord.
        Application.database.execSQL("update MyWord set example1 = 'The cat sleeps.', mean_example1 = 'sleeps',"
                + " category = 1 where id = " + cat);
    }

    private void open() {
        // Two rows means the single word plus the list's footer row.
        FavouriteActivity words = Vocab.openGroup(2);
        // Action 3 of the word's sheet starts DetailActivity, which follow then builds, sets up
        // and focuses.
        Vocab.wordAction(words, 0, 3);
        detail = Vocab.follow(words, DetailActivity.class);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showWord() {
        open();
        assertEquals("cat", text(R.id.txt_name_word));
        assertEquals("cat-sp", text(R.id.txt_spell));
        assertEquals("cat mean", text(R.id.txt_mean));
        assertEquals("cat own", text(R.id.txt_your_mean));
        assertEquals("The cat sleeps.", text(R.id.txt_example));
        assertEquals("sleeps", text(R.id.txt_mean_of_example));
        // Category 1 from setUp indexes array_category, and the view puts a dash before it.
        assertEquals("- " + detail.getResources().getStringArray(R.array.array_category)[1], text(R.id.txt_category));
        // The group label string is joined directly to the group name, with no separator.
        assertEquals(detail.getString(R.string.group_name) + "Animals", text(R.id.txt_group));
        // showsImage accepts a GlideDrawable, or a cross-fade whose second layer is one.
        Vocab.waitFor(() -> Vocab.showsImage(detail.findViewById(R.id.img_word)));  // its Drive image
    }

    @Test
    public void findMissingImage() {
        // With no image stored, the screen finds one for the word and saves the link it found into
        // MyWord.
        Application.database.execSQL("update MyWord set image = null");
        open();
        String found = "https://images.search.yahoo.com/th/cat-1.png";
        // Polled because the link is written some time after the screen opens; exactly one row
        // must carry it.
        Vocab.waitFor(() -> Vocab.count("select * from MyWord where image = '" + found + "'") == 1);
        Vocab.waitFor(() -> Vocab.showsImage(detail.findViewById(R.id.img_word)));
        // Every row becomes owl with an empty image.
        Application.database.execSQL("update MyWord set name = 'owl', image = ''");  // no image to find
        open();
        // When nothing is found, the error text shows and the image view is gone.
        Vocab.waitFor(() -> detail.findViewById(R.id.txt_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.img_word).getVisibility());
        // The empty value is still stored and is not replaced.
        assertEquals(1, Vocab.count("select * from MyWord where image = ''"));
    }

    @Test
    public void dictionaryTab() {
        open();
        // The web view's URL is polled until it is set, before it is compared.
        Vocab.waitFor(() -> Vocab.dictionaryPage(detail) != null);
        assertEquals("https://jisho.org/word/cat", Vocab.dictionaryPage(detail));
    }

    @Test
    public void pronounce() throws Exception {
        open();
        // textToSpeech is private, so reflection fetches the engine in order to reach its shadow.
        Field field = DetailActivity.class.getDeclaredField("textToSpeech");
        field.setAccessible(true);
        TextToSpeech engine = (TextToSpeech) field.get(detail);
        // Until the engine reports that it is ready, the sound row stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layoutSound).getVisibility());
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);  // what the speech service reports
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutSound).getVisibility());
        Vocab.click(detail.findViewById(R.id.btnSound));
        // The sound button speaks the word's name.
        assertEquals("cat", shadowOf(engine).getLastSpokenText());
    }

    @Test
    public void editAndReload() {
        open();
        Vocab.click(detail.findViewById(R.id.btnEdit));
        Intent intent = Vocab.started(detail, NewWordActivity.class);
        // The edit form receives the whole word as TOPIC, and PHRASE is false; a default of true
        // makes a missing extra fail.
        assertEquals(cat, ((Vocabulary) intent.getParcelableExtra(MyConstant.TOPIC)).id);
        assertFalse(intent.getBooleanExtra(MyConstant.PHRASE, true));
        // The meaning is changed behind the screen, so the new value can only show if the result
        // makes the screen reload from the database.
        Application.database.execSQL("update MyWord set mean = 'feline' where id = " + cat);
        // NewWordActivity.RESULT_CODE is the code that leads the detail screen to reload.
        shadowOf(detail).receiveResult(intent, NewWordActivity.RESULT_CODE, new Intent());
        Vocab.waitFor(() -> "feline".equals(text(R.id.txt_mean)));
        // After the reload, the dictionary tab still shows the word's page.
        assertEquals("https://jisho.org/word/cat", Vocab.dictionaryPage(detail));
    }

    @Test
    public void showAndEditPhrase() {
        // The phrase needs no database row to display; it travels whole in the TOPIC extra.
        Vocabulary phrase = new Vocabulary();
        phrase.id = 500;
        phrase.name = "good morning";
        phrase.mean = "greeting";
        detail = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailActivity.class).putExtra(MyConstant.PHRASE, true).putExtra(MyConstant.TOPIC, phrase)).setup().get();
        // A condition that is always true makes waitFor run the looper once and return.
        Vocab.waitFor(() -> true);
        assertEquals("good morning", text(R.id.txt_name_word));
        assertEquals("greeting", text(R.id.txt_mean));
        // A phrase shows neither a group nor a category.
        assertEquals(View.GONE, detail.findViewById(R.id.txt_group).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.txt_category).getVisibility());
        Vocab.click(detail.findViewById(R.id.btnEdit));
        NewWordActivity form = Vocab.follow(detail, NewWordActivity.class);
        // The phrase text itself cannot be edited in the form.
        assertFalse(form.findViewById(R.id.et_new_word).isEnabled());
        ((TextView) form.findViewById(R.id.et_your_mean)).setText("chào buổi sáng");
        // pickImage checks that ImageActivity receives the form's text, then returns the link with
        // result code 123.
        Vocab.pickImage(form, "https://img.example/sun.png");
        Vocab.click(form.findViewById(R.id.layout_add_new));
        // Saving writes the new own meaning to the Phrase table under id 500.
        assertEquals(1, Vocab.count("select * from Phrase where id = 500 and your_mean = 'chào buổi sáng'"));
        // The form's result code and intent are handed to the detail screen, as the system would
        // do on return.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Vocab.waitFor(() -> "chào buổi sáng".equals(text(R.id.txt_your_mean)));
    }
}
