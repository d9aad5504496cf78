/*
 * Drives the word groups screen under Robolectric against a database rebuilt before each test:
 * Animals holds cat and dog still to learn and cow learned, and Food holds rice. Each test opens
 * the screen the user's way through Vocab.openGroups, which starts the home screen, follows it to
 * CategoryActivity and waits until the grid shows two rows. The tests then act through raw
 * touches, clicks and dialogs, and check three things: the intents the screen starts, the rows
 * left in the catelog and MyWord tables, and the views shown or hidden. Small helpers read a row's
 * text and the group list passed on as a parcelable extra.
 */
package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The word groups screen, reached from the home screen's vocabulary card. */
@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * As a JUnit class rule, the resource from Vocab.standIns starts its SoapStandInServer once
     * before this class's first test and stops it after the last.
     */
    @ClassRule
    public static final TestRule STAND_INS = Vocab.standIns();
    private int animals;
    private int cat;
    private CategoryActivity screen;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // Resets Glide's static instance and empties catelog and MyWord, so the grid holds only
        // the two groups inserted below.
        Vocab.clear();
        animals = Vocab.group("Animals");
        // Cat's id is kept to compare with the TOPIC_ID that DetailActivity receives after a
        // search.
        cat = Vocab.word(animals, "cat", 1);
        Vocab.word(animals, "dog", 1);
        Vocab.word(animals, "cow", 0);
        Vocab.word(Vocab.group("Food"), "rice", 1);
        // The argument is the row count openGroups waits for; if it never matches, Vocab.waitFor
        // gives up after 200 rounds of 50 ms, about ten seconds.
        screen = Vocab.openGroups(2);
        grid = screen.findViewById(R.id.rcDetail);
    }

    /**
     * The grid reads raw touch events, so rows get a DOWN and UP pair; a long press holds DOWN for
     * one second of looper time first.
     */
    private void touch(int row, boolean longPress) {
        Vocab.touch(grid, grid.getChildAt(row), longPress);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the intent carries no CATEGORY list, which learnedWords relies on.
     */
    private ArrayList<CategoryVocabulary> groups(Intent intent) {
        return intent.getExtras().getParcelableArrayList(MyConstant.CATEGORY);
    }

    @Test
    public void browseGroupsAndOpenOne() {
        // Food was inserted after Animals and has the higher id, so it comes first.
        assertEquals("Food", text(grid.getChildAt(0), R.id.txtTitle));  // newest first
        assertEquals("Animals", text(grid.getChildAt(1), R.id.txtTitle));
        // Animals has cat and dog with favourite 1, so the count starts with 2; cow, learned, is
        // left out.
        assertTrue(text(grid.getChildAt(1), R.id.txt_number).startsWith("2 "));  // words still to learn
        touch(1, false);
        // A plain tap on row 1 starts FavouriteActivity with a list whose first group is Animals.
        assertEquals(animals, groups(Vocab.started(screen, FavouriteActivity.class)).get(0).id);
    }

    /** The groups screen and a group's words show their background art from the app's assets. */
    @Test
    public void backgroundArtShows() {
        touch(1, false);
        // follow builds and sets up the started activity, gives it window focus and runs the
        // looper.
        FavouriteActivity words = Vocab.follow(screen, FavouriteActivity.class);
        for (Activity shown : new Activity[]{screen, words}) {
            ImageView art = shown.findViewById(R.id.img_view);
            // Both screens are checked in turn, and each gets its own waitFor limit.
            Vocab.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Picasso batches results on the app's clock
                return art.getDrawable() instanceof BitmapDrawable; // not Picasso's error colour
            });
        }
    }

    @Test
    public void searchSavedWordsOpensDetail() {
        AutoCompleteTextView search = screen.findViewById(R.id.et_search);
        Vocab.waitFor(search::isEnabled);
        search.requestFocus();
        // Upper-case CO still gives exactly one suggestion, cow, out of cat, dog, cow and rice.
        search.setText("CO");
        Vocab.waitFor(() -> search.getAdapter().getCount() == 1);
        assertEquals("cow", text(search.getAdapter().getView(0, null, grid), R.id.txt_name));
        // No name contains a hyphen, and cat's spelling is cat-sp, so the first suggestion comes
        // from the spell column.
        search.setText("cat-");  // the spelling
        Vocab.waitFor(() -> "cat".equals(((Vocabulary) search.getAdapter().getItem(0)).name));
        // a tap on the suggestion (under Robolectric the popup loses window focus and closes)
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // With -1 as the default, a missing TOPIC_ID extra fails the comparison.
        assertEquals(cat, Vocab.started(screen, DetailActivity.class).getIntExtra(MyConstant.TOPIC_ID, -1));
    }

    @Test
    public void createGroupOpensIt() {
        Vocab.click(screen.findViewById(R.id.fab_add_new));
        // The floating button's sheet is the most recent dialog the shadow saw.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView name = sheet.findViewById(R.id.et_group);
        Vocab.click(sheet.findViewById(R.id.btnOK));  // no name: the sheet stays
        assertTrue(sheet.isShowing());
        // Food already exists, so this submit is refused with the group-exists toast.
        name.setText("Food");
        Vocab.click(sheet.findViewById(R.id.btnOK));
        Vocab.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.str_group_exist), ShadowToast.getTextOfLatestToast());
        // There is still exactly one Food row, so the duplicate was not stored.
        assertEquals(1, Vocab.count("select * from catelog where name = 'Food'"));
        name.setText("Colours");
        Vocab.click(sheet.findViewById(R.id.btnOK));
        Vocab.waitFor(() -> !sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Three groups now: Colours, Food and Animals.
        Vocab.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Once created, the new group is opened at once, and its list comes first in the started
        // intent.
        assertEquals("Colours", groups(Vocab.started(screen, FavouriteActivity.class)).get(0).name);
    }

    @Test
    public void selectAndDeleteGroups() {
        // A long press on Animals starts selection and shows the learn bar.
        touch(1, true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_learn_word).getVisibility());
        // While groups are marked, the same button leads to a dialog whose btnOK deletes them
        // rather than to the new-group sheet.
        Vocab.click(screen.findViewById(R.id.fab_add_new));
        Vocab.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        // Only Food is left.
        Vocab.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(0, Vocab.count("select * from catelog where id = " + animals));
        // The group's words are deleted with it.
        assertEquals(0, Vocab.count("select * from MyWord where groupID = " + animals));
        assertEquals(1, Vocab.count("select * from MyWord where name = 'rice'"));  // the other group's
        // After the delete no group is marked, so the bar is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_learn_word).getVisibility());
    }

    @Test
    public void learnSelectedGroups() {
        touch(0, true);
        // Both Food and Animals are now marked.
        touch(1, true);
        Vocab.click(screen.findViewById(R.id.fab_learn_word));
        Intent intent = Vocab.started(screen, FavouriteActivity.class);
        // With 0 as the default, a missing LEARN_TYPE fails the check; both marked groups are
        // passed.
        assertEquals(MyConstant.LEARN_CATEGORY_LIST, intent.getIntExtra(MyConstant.LEARN_TYPE, 0));
        assertEquals(2, groups(intent).size());
        touch(0, false);  // while selecting, a tap unmarks
        touch(1, false);
        // The unmarking taps start nothing, and with no group left marked the bar hides.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_learn_word).getVisibility());
    }

    @Test
    public void learnedWords() {
        // The learned-words button starts the list with no group extra at all.
        Vocab.click(screen.findViewById(R.id.fab_word));
        Intent intent = Vocab.started(screen, FavouriteActivity.class);
        assertEquals(MyConstant.LEARN_WORD_BY_HEART, intent.getIntExtra(MyConstant.LEARN_TYPE, 0));
        assertNull(groups(intent));
    }

    @Test
    public void firstRunInfoDialog() {
        // Round one leaves the box clear, so the preference reads false and the reopened screen
        // shows the dialog again. Round two ticks it, so the preference reads true and the last
        // reopen shows no InformCategoryDialog.
        for (boolean dontShowAgain : new boolean[]{false, true}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof InformCategoryDialog && dialog.isShowing());
            ((CheckBox) dialog.findViewById(R.id.ch_not_show)).setChecked(dontShowAgain);
            Vocab.click(dialog.findViewById(R.id.tv_positive));
            assertFalse(dialog.isShowing());
            assertEquals(dontShowAgain, SharePreUtils.isShowInformDialog(screen));
            // Clears the shadow's dialog record, so getLatestDialog sees only the next screen's
            // dialogs.
            ShadowDialog.reset();
            // The preference is read through the first screen's context, and it holds for the new
            // screen as well.
            Vocab.openGroups(2);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof InformCategoryDialog);
    }
}
