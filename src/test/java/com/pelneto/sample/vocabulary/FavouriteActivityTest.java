/*
 * Tests the word list of a group, of several selected groups and of learned words, reached through
 * the groups screen with Vocab's helpers. setUp fills Animals with cat and dog still to learn and
 * cow learned, and show() records the opened screen and its list for the title and tab helpers.
 * Word actions go through each row's four-action sheet, and their effect is read back from MyWord
 * through favourite(). The slideshow and rating prompt are driven by advancing the main looper's
 * clock.
 */
package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.RatingDialog;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A group's words, from the groups screen (adding words: NewWordActivityTest; quiz modes: QuizModeChoiceTest). */
@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
    /**
     * Class rule: one SoapStandInServer runs for all tests of this class.
     */
    @ClassRule
    public static final TestRule STAND_INS = Vocab.standIns();
    private int animals;
    private int cat;
    private int dog;
    private FavouriteActivity screen;
    private RecyclerView words;

    @Before
    public void setUp() {
        // Each test starts from an empty catelog and MyWord, with a fresh Glide instance.
        Vocab.clear();
        animals = Vocab.group("Animals");
        cat = Vocab.word(animals, "cat", 1);
        dog = Vocab.word(animals, "dog", 1);
        Vocab.word(animals, "cow", 0);
    }

    /**
     * Must be called before title() or tab(), which read the fields set here.
     */
    private void show(FavouriteActivity opened) {
        screen = opened;
        words = screen.findViewById(R.id.rcDetail);
    }

    private String title(int row) {
        return ((TextView) words.getChildAt(row).findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * The first tab's text shows the list's title and its word count in parentheses.
     */
    private String tab() {
        return ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).getText().toString();
    }

    /**
     * Returns 1 when the row has favourite 1, -1 when it has 0, and 0 when no row has either
     * value, for example after a delete; one number thus tells to-learn, learned and deleted
     * apart.
     */
    private static int favourite(int id) {
        return Vocab.count("select * from MyWord where favourite = 1 and id = " + id)
                - Vocab.count("select * from MyWord where favourite = 0 and id = " + id);
    }

    @Test
    public void listGroupWords() {
        show(Vocab.openGroup(3));  // the two words to learn, newest first, and the footer
        assertEquals("dog", title(0));
        assertEquals("cat", title(1));
        // Cow is learned, so only 2 words are counted.
        assertEquals("Animals (2)", tab());
        // Clear-all is hidden for a group's list and shown in the learned-words list.
        assertEquals(View.GONE, screen.findViewById(R.id.img_clear_all).getVisibility());
        // the last row shown is kept as the group's position
        Vocab.waitFor(() -> Vocab.count("select * from catelog where position = 1 and id = " + animals) == 1);
    }

    @Test
    public void listSelectedGroupsWords() {
        int food = Vocab.group("Food");
        Vocab.word(food, "rice", 1);
        Vocab.word(food, "bread", 0);
        // Food is newer, so it is grid row 0, and long presses mark both groups.
        CategoryActivity groups = Vocab.openGroups(2);
        RecyclerView grid = groups.findViewById(R.id.rcDetail);
        Vocab.touch(grid, grid.getChildAt(0), true);
        Vocab.touch(grid, grid.getChildAt(1), true);
        Vocab.click(groups.findViewById(R.id.fab_learn_word));
        // Four rows means three words plus the footer.
        show(Vocab.showWords(groups, 4));  // rice, dog, cat: no learned word of either group
        // Rice comes first, as the last word inserted.
        assertEquals("rice", title(0));
        // With several groups, the tab uses the group_word label in place of a group name.
        assertEquals(screen.getString(R.string.group_word) + " (3)", tab());
    }

    @Test
    public void deleteOrMarkLearned() {
        show(Vocab.openGroup(3));
        // Action 1 sets favourite to 0, so favourite(dog) is -1 and the tab count drops from 2 to
        // 1, leaving cat at row 0.
        Vocab.wordAction(screen, 0, 1);  // dog: learned
        assertEquals(-1, favourite(dog));
        assertEquals("Animals (1)", tab());
        // Action 0 removes cat's row, so favourite returns 0, and the adapter keeps one item, the
        // footer.
        Vocab.wordAction(screen, 0, 0);  // cat: deleted
        assertEquals(0, favourite(cat));
        assertEquals(1, words.getAdapter().getItemCount());
        assertEquals("Animals (0)", tab());
    }

    @Test
    public void wordDetailAndBack() {
        show(Vocab.openGroup(3));
        // Row 0 is dog, the newest word, and action 3 opens its detail.
        Vocab.wordAction(screen, 0, 3);
        DetailActivity detail = Vocab.follow(screen, DetailActivity.class);
        assertEquals(dog, detail.getIntent().getIntExtra(MyConstant.TOPIC_ID, -1));
        // Renamed behind the screens, so the new name only shows if the list re-reads the
        // database.
        Application.database.execSQL("update MyWord set name = 'puppy' where id = " + dog);
        detail.onBackPressed();
        // The detail's result is passed back to the list by hand, as the system would on return.
        shadowOf(screen).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        Vocab.waitFor(() -> "puppy".equals(title(0)));  // reloaded
    }

    @Test
    public void slideshow() {
        show(Vocab.openGroup(3));
        Vocab.click(screen.findViewById(R.id.fab_live_show));
        LiveShowActivity live = Vocab.follow(screen, LiveShowActivity.class);
        ViewPager pager = live.findViewById(R.id.vp_live_show);
        // The adapter holds the two words.
        assertEquals(2, pager.getAdapter().getCount());  // the words, without the footer
        // With two words, one advance takes the pager from slide first to 1 - first, that is 0 to
        // 1 or 1 to 0.
        int first = live.getIntent().getIntExtra(MyConstant.POSITION, -1);  // the group's saved position
        assertEquals(first, pager.getCurrentItem());
        Vocab.waitFor(() -> Vocab.showsImage(live.findViewById(R.id.img_word)));  // its Drive image
        // Four seconds of looper clock move the pager off its first slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1 - first, pager.getCurrentItem());
        Vocab.click(live.findViewById(R.id.img_play));  // pause
        // After the pause, eight more seconds leave the slide unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1 - first, pager.getCurrentItem());
        live.onBackPressed();
        // Leaving the slideshow sets LiveShowActivity.RESULT_CODE as its result.
        assertEquals(LiveShowActivity.RESULT_CODE, shadowOf(live).getResultCode());
    }

    @Test
    public void slideshowNeedsAWord() {
        // With no words at all, openGroup(1) waits only for the footer row.
        Application.database.delete("MyWord", null, null);
        show(Vocab.openGroup(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_empty_view).getVisibility());
        Vocab.click(screen.findViewById(R.id.fab_live_show));
        // The button shows the error toast and starts no activity.
        assertEquals(screen.getString(R.string.live_show_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void learnedWordsAndClearAll() {
        // Ox is learned and newest, so the learned list shows ox, then cow.
        int ox = Vocab.word(animals, "ox", 0);
        CategoryActivity groups = Vocab.openGroups(1);
        Vocab.click(groups.findViewById(R.id.fab_word));
        // Three rows means the two learned words plus the footer.
        show(Vocab.showWords(groups, 3));
        assertEquals("ox", title(0));
        assertEquals("cow", title(1));
        assertEquals(screen.getString(R.string.word_have_learn) + " (2)", tab());
        Vocab.wordAction(screen, 0, 1);  // ox: to learn again
        assertEquals(1, favourite(ox));
        assertEquals(screen.getString(R.string.word_have_learn) + " (1)", tab());
        View clear = screen.findViewById(R.id.img_clear_all);
        Vocab.click(clear);
        // Confirming clear-all sets every word back to favourite 1.
        Vocab.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOK));
        assertEquals(0, Vocab.count("select * from MyWord where favourite = 0"));
        // Cat, dog and ox each score 1, for a sum of 3.
        assertEquals(3, favourite(cat) + favourite(dog) + favourite(ox));
        // With nothing left learned, the clear-all button hides.
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void ratingPromptAfterTheFirstVisit() {
        show(Vocab.openGroup(3));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);  // never on the first visit
        // The loop stops at the first RatingDialog; at one in five per call, 100 calls that all
        // miss have odds of 0.8^100, about 2 in 10^10.
        for (int visit = 0; visit < 100 && !(ShadowDialog.getLatestDialog() instanceof RatingDialog); visit++) {
            screen.showRating();  // what each later visit runs: about one in five shows the prompt
        }
        // The rating dialog's OK button starts a view intent for the app's store listing.
        Vocab.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        assertEquals("market://details?id=com.pelneto.sample", shadowOf(screen).getNextStartedActivity().getDataString());
        // Resetting clears the dialog record, so any prompt shown after the rating would be
        // caught.
        ShadowDialog.reset();
        for (int visit = 0; visit < 30; visit++) {
            screen.showRating();
        }
        assertNull(ShadowDialog.getLatestDialog());  // not once the user has rated
    }
}
