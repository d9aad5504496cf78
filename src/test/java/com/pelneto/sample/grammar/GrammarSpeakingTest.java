/*
 * Robolectric tests that run one set of scenarios against both the grammar and the speaking lists
 * of the hub: paging, new items, saved items, search and opening a detail. fromSheet builds the
 * hub on first use within a test, opens a tile's sheet and waits until the server's total of 25 is
 * shown. It then taps a row and starts, through HubTesting, the activity the hub launched. shown()
 * reads the data rows from the BaseAdapter wrapped inside the list's EndlessRecyclerAdapter, so
 * the loading row is not counted. The server starts before each test and stops after it.
 */
package com.pelneto.sample.grammar;

import static com.pelneto.sample.hub.HubTesting.clickInSheet;
import static com.pelneto.sample.hub.HubTesting.clickRow;
import static com.pelneto.sample.hub.HubTesting.idleFor;
import static com.pelneto.sample.hub.HubTesting.next;
import static com.pelneto.sample.hub.HubTesting.settle;
import static com.pelneto.sample.hub.HubTesting.start;
import static com.pelneto.sample.hub.HubTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.InformDialog;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.main_view.MainViewActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** Grammar and speaking lists, reached from the hub's grammar and speaking sheets. */
@RunWith(RobolectricTestRunner.class)
public class GrammarSpeakingTest {
    private SoapStandInServer server;
    /**
     * Null at the start of each test, since JUnit makes a new instance per test; set by the first
     * fromSheet call and reused by later ones.
     */
    private MainViewActivity hub;

    @Before
    public void startServer() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @After
    public void stopServer() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /** Opens the hub's sheet for tile, waits for the server count (25), then taps row. */
    private Activity fromSheet(int tile, int row) throws Exception {
        if (hub == null) {
            hub = Robolectric.buildActivity(MainViewActivity.class).setup().get();
            shadowOf(hub).getNextStartedActivity(); // storage permission request
        }
        hub.findViewById(tile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView total = sheet.findViewById(R.id.txt_count_topic);
        // Waiting for the server's 25 makes sure the sheet's counters are final before a row is
        // tapped, since the tests read them afterwards.
        waitFor(() -> total.getText().toString().equals("25"));
        clickInSheet(row);
        // next(hub) takes the intent the row started, and start runs it as an activity.
        return start(next(hub));
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rcDetail);
    }

    private static List<String> shown(Activity screen) {
        // The outer adapter may add a loading row after the data, so only the wrapped adapter's
        // data source is read.
        BaseAdapter<?, ?> adapter = (BaseAdapter<?, ?>) ((EndlessRecyclerAdapter) list(screen).getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (Object lesson : adapter.getDataSource()) {
            names.add(((Lesson) lesson).name);
        }
        return names;
    }

    private static void search(Activity screen, String key) {
        MaterialSearchView searchView = screen.findViewById(R.id.search_view);
        searchView.showSearch();
        ((EditText) searchView.getChildAt(0)).setText(key);
        // Gives the typed query time to be applied to the list before returning.
        idleFor(300);
    }

    private void pagesThrough(int tile, String firstOfPage2) throws Exception {
        Activity screen = fromSheet(tile, R.id.layout_show_all);
        waitFor(() -> shown(screen).size() == 20);
        list(screen).scrollToPosition(20); // the loading row asks for page 2
        waitFor(() -> shown(screen).size() == 25);
        // Index 20 is the first item of page 2.
        assertEquals(firstOfPage2, shown(screen).get(20));
        assertEquals(25, list(screen).getAdapter().getItemCount()); // no loading row after the last page

        Activity again = fromSheet(tile, R.id.layout_view); // "continue" reopens the saved page
        TextView page = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_page);
        assertEquals("2/1", page.getText().toString()); // saved page / whole pages of 20
        // The saved page 2 holds the 5 items after the first 20, starting with the same first
        // item.
        waitFor(() -> shown(again).size() == 5);
        assertEquals(firstOfPage2, shown(again).get(0));
    }

    private void showsNew(int tile, String newest) throws Exception {
        // Tests calling this store a total of 22 first, so the server's 25 gives 3 new items,
        // newest first.
        Activity screen = fromSheet(tile, R.id.layout_update);
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_new);
        assertEquals("3", count.getText().toString());
        waitFor(() -> shown(screen).size() == 3);
        assertEquals(newest, shown(screen).get(0));
    }

    /**
     * The saved lesson is listed by name; the save counter is 1 for the single row inserted.
     */
    private void showsSaved(int tile, Lesson saved) throws Exception {
        Activity screen = fromSheet(tile, R.id.layout_save_image);
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_save);
        assertEquals("1", count.getText().toString());
        waitFor(() -> shown(screen).size() == 1);
        assertEquals(saved.name, shown(screen).get(0));
    }

    private void searches(int tile, String key, String found) throws Exception {
        Activity screen = fromSheet(tile, R.id.layout_show_all);
        waitFor(() -> shown(screen).size() == 20);
        search(screen, key);
        // Five items match the key in the server's data.
        waitFor(() -> shown(screen).size() == 5);
        settle(); // no further page may join the results
        assertEquals(5, shown(screen).size());
        assertEquals(found, shown(screen).get(0));
        ((MaterialSearchView) screen.findViewById(R.id.search_view)).closeSearch(); // back to the list
        // Closing the search restores the first page of 20.
        waitFor(() -> shown(screen).size() == 20);
        idleFor(300); // the cleared box does not empty the list again
        assertEquals(20, shown(screen).size());

        list(screen).scrollToPosition(20); // on page 2, a search closed unused reloads that page once
        waitFor(() -> shown(screen).size() == 25);
        String firstOfPage2 = shown(screen).get(20);
        MaterialSearchView searchView = screen.findViewById(R.id.search_view);
        searchView.showSearch();
        searchView.closeSearch();
        // The reload brings back page 2 only, so the list ends with its 5 items, not 25.
        waitFor(() -> shown(screen).contains(firstOfPage2));
        settle();
        assertEquals(5, shown(screen).size());
    }

    private void opens(int tile, int fromType) throws Exception {
        Activity screen = fromSheet(tile, R.id.layout_show_all);
        waitFor(() -> shown(screen).size() == 20);
        // Tapping row 1 starts the detail for a result, with that row's lesson as MyConstant.TOPIC
        // and the source list as MyConstant.IS_FROM_TYPE; 99 is returned if the extra is missing.
        clickRow(list(screen), 1);
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DetailLessonActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shown(screen).get(1), ((Lesson) detail.getParcelableExtra(MyConstant.TOPIC)).name);
        assertEquals(fromType, detail.getIntExtra(MyConstant.IS_FROM_TYPE, 99));
    }

    /**
     * A fixed lesson for the saved lists; only its name is checked.
     */
    private static Lesson lesson(String name) {
        Lesson lesson = new Lesson();
        lesson.id = 7;
        lesson.name = name;
        lesson.author = "Me";
        lesson.content = "page7";
        return lesson;
    }

    @Test
    public void grammarPagesThrough() throws Exception {
        pagesThrough(R.id.layout_grammar, "Conditionals 21");
        assertEquals(2, SharePreUtils.getCurrentPageGrammar(hub));
    }

    @Test
    public void grammarShowsNewItems() throws Exception {
        // A stored total of 22 against the server's 25 gives the 3 new items checked by showsNew.
        SharePreUtils.saveTotalEnglishGrammarLesson(RuntimeEnvironment.getApplication(), 22);
        showsNew(R.id.layout_grammar, "Conditionals 25");
    }

    @Test
    public void grammarShowsSaved() throws Exception {
        Lesson saved = lesson("My grammar");
        DatabaseHelper.getInstance().insertEnglishGrammar(saved);
        showsSaved(R.id.layout_grammar, saved);
    }

    @Test
    public void grammarSearches() throws Exception {
        searches(R.id.layout_grammar, "modal", "Modal verbs 16");
    }

    @Test
    public void grammarOpensDetail() throws Exception {
        opens(R.id.layout_grammar, MyConstant.FROM_GRAMMAR);
    }

    @Test
    public void speakingPagesThrough() throws Exception {
        pagesThrough(R.id.layout_speaking, "At the doctor 21");
        assertEquals(2, SharePreUtils.getCurrentPageSpeaking(hub));
    }

    @Test
    public void speakingShowsNewItems() throws Exception {
        SharePreUtils.saveTotalEnglishSpeakingLesson(RuntimeEnvironment.getApplication(), 22);
        showsNew(R.id.layout_speaking, "At the doctor 25");
    }

    @Test
    public void speakingShowsSaved() throws Exception {
        Lesson saved = lesson("My talk");
        DatabaseHelper.getInstance().insertEnglishSpeaking(saved);
        showsSaved(R.id.layout_speaking, saved);
    }

    @Test
    public void speakingSearches() throws Exception {
        searches(R.id.layout_speaking, "interview", "Job interview 6");
    }

    @Test
    public void speakingOpensDetail() throws Exception {
        opens(R.id.layout_speaking, MyConstant.FROM_SPEAKING);
    }

    @Test
    public void withoutServerListsShowConnectionError() throws Exception {
        // With the server stopped, each list is opened directly by intent; the stored grammar page
        // of 4 shows whether the failed load overwrote it.
        server.stop();
        SharePreUtils.saveCurrentPageGrammar(RuntimeEnvironment.getApplication(), 4);
        // Grammar opens all items, while speaking opens new items with 3 as count_update, so both
        // load paths meet the connection error.
        Intent[] intents = {
                new Intent(RuntimeEnvironment.getApplication(), GrammarActivity.class).putExtra("type_data", 0),
                new Intent(RuntimeEnvironment.getApplication(), SpeakingActivity.class).putExtra("type_data", 1).putExtra("count_update", 3)};
        for (Intent intent : intents) {
            // Reset so the latest dialog checked is this screen's, not the previous one's.
            ShadowDialog.reset();
            Activity screen = start(intent);
            // The connection error arrives as an InformDialog once the background request fails,
            // and the list stays empty.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView);
            assertEquals(screen.getString(R.string.connection_error), message.getText().toString());
            assertTrue(shown(screen).isEmpty());
        }
        assertEquals(4, SharePreUtils.getCurrentPageGrammar(RuntimeEnvironment.getApplication())); // a failed page is not saved
    }
}
