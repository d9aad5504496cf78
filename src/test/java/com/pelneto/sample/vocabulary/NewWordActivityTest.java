/*
 * Drives NewWordActivity through each way it is opened: from a group's word list to add or edit a
 * word, and with a word extra from a quote, a sentence or a textbook unit. It also drives
 * ImageActivity's search, and checks toasts, result codes and the MyWord rows saved. Before every
 * test, setUp clears the data and creates the group Animals holding cat. Forms opened through
 * start first wait until the dictionary tab shows the page for the given word, because the form
 * looks the word up on launch. Saved rows are checked through saved, which counts MyWord rows
 * matching a name and a raw SQL condition.
 */
package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.ImageActivity;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ways to NewWordActivity and ImageActivity (the callers' extras). */
@RunWith(RobolectricTestRunner.class)
public class NewWordActivityTest {
    /**
     * A class rule wraps all tests of the class once, rather than each test.
     */
    @ClassRule
    public static final TestRule STAND_INS = Vocab.standIns();
    private int animals;
    private NewWordActivity form;

    @Before
    public void setUp() {
        // Clearing first means every test sees one group and one word, whatever earlier tests
        // saved.
        Vocab.clear();
        // The returned group id is used in the where conditions of later checks.
        animals = Vocab.group("Animals");
        Vocab.word(animals, "cat", 1);
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    private void save() {
        Vocab.click(form.findViewById(R.id.layout_add_new));
    }

    /** 1 when exactly one saved word has the given name and column values ("column = value and ..."). */
    private static int saved(String name, String where) {
        // The where text is raw SQL appended after the name condition, so callers quote text
        // values themselves, as in your_mean = 'a bird'.
        return Vocab.count("select * from MyWord where name = '" + name + "' and " + where);
    }

    /** Started with a word, the form looks it up at once and the dictionary tab shows its page. */
    private void start(Intent intent) {
        form = Robolectric.buildActivity(NewWordActivity.class, intent).setup().get();
        // The expected page is built from the WORD extra. Waiting for it ensures the lookup has
        // finished before any field is read.
        String page = "https://jisho.org/word/" + intent.getStringExtra(MyConstant.WORD);
        Vocab.waitFor(() -> page.equals(Vocab.dictionaryPage(form)));
    }

    private static Intent with(String word) {
        return new Intent(RuntimeEnvironment.getApplication(), NewWordActivity.class).putExtra(MyConstant.WORD, word);
    }

    @Test
    public void addWordToGroup() {
        FavouriteActivity words = Vocab.openGroup(2);
        Vocab.click(words.findViewById(R.id.fab_add_new));
        form = Vocab.follow(words, NewWordActivity.class);
        assertEquals("Animals", text(R.id.txt_group_name));
        // Saving an empty form reports errors in a fixed order: word, meaning, then image. Each
        // step fills one field and saves again to reach the next error.
        save();
        assertEquals(form.getString(R.string.new_word_error), ShadowToast.getTextOfLatestToast());
        type(R.id.et_new_word, "bird");
        save();
        assertEquals(form.getString(R.string.meaning_error), ShadowToast.getTextOfLatestToast());
        type(R.id.et_your_mean, "a bird");
        save();
        assertEquals(form.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());
        // Spelling and category raise no error when empty; spinner position 1 is saved as category
        // = 1.
        type(R.id.et_spell, "bɜːd");
        ((Spinner) form.findViewById(R.id.sp_category)).setSelection(1);
        Vocab.pickImage(form, "https://img.example/bird.png");
        save();
        assertEquals(NewWordActivity.RESULT_CODE_ADD_WORD, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // A newly added word is saved with favourite = 1.
        assertEquals(1, saved("bird", "groupID = " + animals + " and your_mean = 'a bird' and spell = 'bɜːd'"
                + " and image = 'https://img.example/bird.png' and category = 1 and favourite = 1"));
        // Handing the form's result back to the list activity as an activity result makes the list
        // reload and include the new word.
        shadowOf(words).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView list = words.findViewById(R.id.rcDetail);
        Vocab.waitFor(() -> list.getAdapter().getItemCount() == 3);  // the list shows it
    }

    @Test
    public void editWord() {
        FavouriteActivity words = Vocab.openGroup(2);
        Vocab.wordAction(words, 0, 2);
        form = Vocab.follow(words, NewWordActivity.class);
        assertEquals("cat", text(R.id.et_new_word));
        assertEquals("cat own", text(R.id.et_your_mean));
        assertEquals("Animals", text(R.id.txt_group_name));
        assertEquals(form.getString(R.string.update_new), text(R.id.txt_update));
        type(R.id.et_your_mean, "kitty");
        // Tapping tv_check marks the word learned, which the save stores as favourite = 0.
        Vocab.click(form.findViewById(R.id.tv_check));  // learned
        save();
        // Editing updates the existing row instead of adding one, so the table still holds one
        // word.
        assertEquals(1, Vocab.count("select * from MyWord"));
        assertEquals(1, saved("cat", "your_mean = 'kitty' and favourite = 0"));
        shadowOf(words).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView list = words.findViewById(R.id.rcDetail);
        Vocab.waitFor(() -> list.getAdapter().getItemCount() == 1);  // reloaded: the word is learned now
    }

    @Test
    public void addFromQuote() {
        // NotifiActivity, NotificationQuoteActivity and the home screen send the word and the quote's image
        start(with("sun").putExtra("vocabulary_from_quote", "quote-image"));
        assertEquals("sun", text(R.id.et_new_word));
        // With no group chosen, the form uses the only group there is.
        assertEquals("Animals", text(R.id.txt_group_name));
        type(R.id.et_your_mean, "the sun");
        save();
        assertEquals(1, saved("sun", "image = 'quote-image' and groupID = " + animals));  // the quote's Drive image
    }

    @Test
    public void addWithNoGroupLeft() {
        // Clearing again after setUp removes Animals. The label then shows the edit_group_name
        // prompt, and saving fails on the group.
        Vocab.clear();  // every group deleted
        start(with("sun").putExtra("vocabulary_from_quote", "quote-image"));
        assertEquals(form.getString(R.string.edit_group_name), text(R.id.txt_group_name));
        type(R.id.et_your_mean, "the sun");
        save();
        assertEquals(form.getString(R.string.group_name_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFromSentence() {
        // CrazyActivity and NotifiCrazyActivity send one word of the sentence
        Vocab.group("Food");
        start(with("猫"));
        assertEquals("cat", text(R.id.et_mean));  // jisho's meaning
        assertEquals("Food", text(R.id.txt_group_name));  // the newest group, while none was chosen
        Vocab.click(form.findViewById(R.id.txt_group_name));
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
        // The dialog lists both groups; child 1 is Animals, as the next assertion shows.
        Vocab.waitFor(() -> groups.getChildCount() == 2);
        Vocab.click(groups.getChildAt(1));
        assertEquals("Animals", text(R.id.txt_group_name));
        // Choosing a group stores its list position, 1 here.
        assertEquals(1, SharePreUtils.getPositionCategory(form));  // the next new word starts there
        type(R.id.et_your_mean, "a cat");
        save();
        assertEquals(form.getString(R.string.image_error), ShadowToast.getTextOfLatestToast());  // no image found
        Vocab.pickImage(form, "https://img.example/neko.png");
        save();
        // The mean column keeps the dictionary's meaning, cat, while your_mean holds the typed
        // text.
        assertEquals(1, saved("猫", "mean = 'cat' and image = 'https://img.example/neko.png' and groupID = " + animals));
    }

    @Test
    public void addFromTextbookUnit() {
        // VocabularyActivity sends the typed word and the unit's word
        Vocabulary unitWord = new Vocabulary();
        unitWord.id = 7;
        unitWord.name = "star";
        unitWord.spell = "stɑː";
        unitWord.your_mean = "a star";
        unitWord.favourite = true;
        // The unit's word fills spelling and own meaning. The button still reads add_new, and the
        // save creates a new row whose id is not 7.
        start(with("star").putExtra("vocabulary_from_sach_giai", unitWord));
        assertEquals("stɑː", text(R.id.et_spell));
        assertEquals("a star", text(R.id.et_your_mean));
        assertEquals("Animals", text(R.id.txt_group_name));
        assertEquals(form.getString(R.string.add_new), text(R.id.txt_update));
        Vocab.pickImage(form, "https://img.example/star.png");
        save();
        assertEquals(NewWordActivity.RESULT_CODE_ADD_WORD, shadowOf(form).getResultCode());
        assertEquals(1, saved("star", "id != 7 and groupID = " + animals));  // a new row, not the unit's id
    }

    @Test
    public void searchImages() {
        start(with("apple"));
        // Tapping the image opens ImageActivity with the form's word as the search key, and it
        // searches at once.
        Vocab.click(form.findViewById(R.id.imageView));
        ImageActivity images = Vocab.follow(form, ImageActivity.class);
        TextView key = images.findViewById(R.id.et_search);
        assertEquals("apple", key.getText().toString());
        Vocab.waitFor(() -> Vocab.showsImage(images.findViewById(R.id.img_result)));
        key.setText("moon");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView status = images.findViewById(R.id.txt_status);
        // A search with no results shows this status, and choose then leaves the activity open.
        Vocab.waitFor(() -> "No image found".equals(status.getText().toString()));
        Vocab.click(images.findViewById(R.id.btn_choose));  // nothing to choose
        assertFalse(images.isFinishing());
        key.setText("dog");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Vocab.waitFor(() -> images.findViewById(R.id.img_result).isShown());
        Vocab.click(images.findViewById(R.id.btn_choose));
        // ImageActivity's result carries the chosen image back to the form, so the saved image is
        // the first result of the dog search.
        shadowOf(form).receiveResult(images.getIntent(), shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        type(R.id.et_your_mean, "a fruit");
        save();
        assertEquals(1, saved("apple", "image = 'https://images.search.yahoo.com/th/dog-1.png'"));
    }
}
