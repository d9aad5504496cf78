/*
 * Drives the lesson list screen under Robolectric against a SoapStandInServer that is started once
 * for the class and stopped after the last test. Each test reaches LessonActivity either by a row
 * of the home sheet (tapSheetRow, then follow to turn the started intent into the activity) or by
 * building it with a "type_data" extra. Rows arrive after the screen is set up, so every check on
 * them waits with until first. The tests check paging of 20 rows per page, the page and lesson
 * total kept in SharePreUtils, saved lessons from DatabaseHelper, and the search bar filter.
 */
package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.hasLoadingRow;
import static com.pelneto.sample.lesson.LessonFlow.items;
import static com.pelneto.sample.lesson.LessonFlow.tapRow;
import static com.pelneto.sample.lesson.LessonFlow.tapSheetRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** The lesson lists on the stand-in server's 25 lessons, 20 to a page. */
@RunWith(RobolectricTestRunner.class)
public class LessonListTest {
    private static SoapStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Must run before any activity is built, so that the app's requests reach this server from
        // the first test on.
        server = SoapStandInServer.startAndPointJvm();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the last test, because every test in the class needs the server
        // answering.
        server.stop();
    }

    /**
     * Every list screen in these tests puts its rows in R.id.rcDetail.
     */
    private static RecyclerView list(LessonActivity screen) {
        return screen.findViewById(R.id.rcDetail);
    }

    /** All lessons, page 2 on reaching the end, then the end of paging; a tapped lesson's page is continued. */
    @Test
    public void browsePagesOpenLessonAndContinueAtItsPage() throws Exception {
        MainActivityFresco home = tapSheetRow(R.id.layout_show_all);
        LessonActivity lessons = follow(home, LessonActivity.class);
        RecyclerView list = list(lessons);
        // A first page holds 20 lessons, and the loading row after them shows that more can come.
        until(() -> items(list).size() == 20);
        assertEquals("Greetings 1", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(hasLoadingRow(list));

        // Position 20 is the loading row just after the 20 lessons, so showing it asks for page 2.
        // With 25 lessons on the server, page 2 holds 5; a page shorter than 20 ends paging, so
        // the loading row goes away.
        list.scrollToPosition(20);
        until(() -> items(list).size() == 25);
        assertEquals("Travel 25", items(list).get(24).toString());
        assertFalse(hasLoadingRow(list));
        assertEquals(2, SharePreUtils.getCurrentPageLesson(lessons));

        // Positions count from 0, so row 22 is "Travel 23". The detail screen is started for a
        // result with request code 200, and opening it leaves the saved page at 2.
        tapRow(list, 22);
        ShadowActivity.IntentForResult opened = shadowOf(lessons).getNextStartedActivityForResult();
        assertEquals(200, opened.requestCode);
        assertEquals(DetailLessonActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Travel 23", ((Lesson) opened.intent.getParcelableExtra(MyConstant.TOPIC)).name);
        assertEquals(MyConstant.FROM_LESSON, opened.intent.getIntExtra(MyConstant.IS_FROM_TYPE, -9));
        assertEquals(2, SharePreUtils.getCurrentPageLesson(lessons));

        // The sheet's layout_view row opens type 3, which loads only the saved page 2. Its first
        // row is lesson 21 (20 per page times 1 page, plus 1), and its 5 rows are fewer than 20,
        // so no loading row shows.
        LessonActivity resumed = follow(tapSheetRow(R.id.layout_view), LessonActivity.class);
        assertEquals(3, resumed.getIntent().getIntExtra("type_data", -1));
        until(() -> items(list(resumed)).size() == 5);
        assertEquals("Travel 21", items(list(resumed)).get(0).toString());
        assertFalse(hasLoadingRow(list(resumed)));
    }

    /** The sheet counts the lessons added since the last visit and lists that many, newest first. */
    @Test
    public void newLessonsSinceLastCount() throws Exception {
        // With 22 saved and 25 on the server, the sheet should count 25 - 22 = 3 new lessons.
        SharePreUtils.saveTotalLesson(RuntimeEnvironment.getApplication(), 22);
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        // onAction(0) brings up the dialog whose views are read below; the count fills in later,
        // so it is polled.
        home.onAction(0);
        TextView newCount = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_new);
        until(() -> newCount.getText().toString().equals("3"));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_new).performClick();

        LessonActivity lessons = follow(home, LessonActivity.class);
        until(() -> items(list(lessons)).size() == 3);
        // Only the 3 new lessons show, newest first. The saved total then becomes 25, so a later
        // visit counts from there.
        assertEquals("[Travel 25, Travel 24, Travel 23]", items(list(lessons)).toString());
        assertFalse(hasLoadingRow(list(lessons)));
        assertEquals(25, SharePreUtils.getTotalLesson(lessons));
    }

    /** Saved lessons come from the database, newest first; with none saved the list is empty and ends. */
    @Test
    public void savedLessonsAndTheEmptyList() throws Exception {
        // Waits for the loading row to go rather than for a count of 0, because the count is
        // already 0 before the load ends.
        LessonActivity empty = follow(tapSheetRow(R.id.layout_save_image), LessonActivity.class);
        until(() -> !hasLoadingRow(list(empty)));
        assertEquals(0, list(empty).getAdapter().getItemCount());

        // Saved lessons are written straight into the database. "Kanji" (id 8), inserted second,
        // is listed before "Kana" (id 3).
        DatabaseHelper.getInstance().insertLesson(new Lesson(3, null, "Kana", "Mori", "k3", true));
        DatabaseHelper.getInstance().insertLesson(new Lesson(8, null, "Kanji", "Ono", "k8", true));
        LessonActivity saved = follow(tapSheetRow(R.id.layout_save_image), LessonActivity.class);
        until(() -> items(list(saved)).size() == 2);
        assertEquals("[Kanji, Kana]", items(list(saved)).toString());
        assertFalse(hasLoadingRow(list(saved)));
    }

    /** Type 4 (no caller passes it) lists one shuffled page of lessons and loads no more. */
    @Test
    public void randomLessons() throws Exception {
        // Built directly with the extra, because no sheet row starts type 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("type_data", 4);
        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        // Stops at one full page: 20 rows and no loading row, so nothing more is asked for.
        until(() -> items(list(lessons)).size() == 20);
        assertFalse(hasLoadingRow(list(lessons)));
    }

    /** The search bar from the toolbar filters the loaded rows by name; closing it brings them all back. */
    @Test
    public void searchBarFiltersLoadedLessons() throws Exception {
        LessonActivity lessons = follow(tapSheetRow(R.id.layout_show_all), LessonActivity.class);
        RecyclerView list = list(lessons);
        until(() -> items(list).size() == 20);

        // The toolbar's search item opens the MaterialSearchView, which is read back by its own
        // id.
        lessons.findViewById(R.id.mnu_search).performClick();
        MaterialSearchView searchBar = lessons.findViewById(R.id.search_view);
        assertTrue(searchBar.isSearchOpen());
        // The first child of the search bar is taken as its text field.
        EditText query = (EditText) searchBar.getChildAt(0);
        // "FOOD" in capitals still matches "Food 16" to "Food 20", and only among the 20 rows
        // already loaded.
        query.setText("FOOD");
        until(() -> items(list).size() == 5);
        assertEquals("[Food 16, Food 17, Food 18, Food 19, Food 20]", items(list).toString());
        query.setText("nothing like it");
        until(() -> items(list).isEmpty());
        // This wait gives a next-page load time to add rows; the assertion after it shows that
        // none were added to the filtered list.
        until(() -> !items(list).isEmpty());
        assertTrue("no next page joins the filtered rows", items(list).isEmpty());
        assertFalse(hasLoadingRow(list));

        // Back first closes the search bar, not the screen. All 20 rows and the loading row
        // return, and the activity keeps running.
        lessons.onBackPressed();
        assertFalse(searchBar.isSearchOpen());
        until(() -> items(list).size() == 20);
        assertTrue(hasLoadingRow(list));
        assertFalse(lessons.isFinishing());
    }
}
