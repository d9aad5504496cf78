/*
 * Drives the sentence feature from MainViewActivity's category sheet into CrazyActivity, using a
 * SOAP server started before each test and the app database, which the tests fill directly as the
 * local cache. The checks cover how served data and cached rows combine: cached category names
 * win, newly shown categories get cached, and rows the server no longer lists are deleted. When
 * offline, cached rows are shown and kept.
 */
package com.pelneto.sample.crazy;

import static com.pelneto.sample.gallery.Screens.row;
import static com.pelneto.sample.gallery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.main_view.MainViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SoapStandInServer;

@RunWith(RobolectricTestRunner.class)
public class CrazyActivityTest {
    /**
     * Replaced in each setUp; the offline test stops it early, so tearDown may stop it a second
     * time.
     */
    private SoapStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @After
    public void tearDown() {
        server.stop(); // a second stop does no harm
    }

    /**
     * Writes one row straight into the cached category table, as an earlier session would have
     * left it.
     */
    static void putCategory(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        Application.database.insert("CategoryEnglishCrazy", null, values);
    }

    /**
     * Opens the category sheet from the sentence tile and returns the sheet's list once its
     * RecyclerView exists.
     */
    static RecyclerView openSheet(MainViewActivity main) throws Exception {
        // The tile's own click handler (the screen's view binding is another issue's).
        main.onClick(main.findViewById(R.id.layout_sentence));
        // The latest dialog can be one without rcDetail, such as the connection error dialog in
        // the offline test, so both conditions are checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
    }

    @Test
    public void categorySheetKeepsItsCacheAndOpensACategorysSentences() throws Exception {
        putCategory(1, "daily life, as cached");
        putCategory(9, "no longer served");
        MainViewActivity main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        RecyclerView sheet = openSheet(main);
        // 3 rows with the server up and categories 1 and 9 cached.
        assertEquals(3, sheet.getAdapter().getItemCount());
        // The cached name wins; a category shown for the first time is cached.
        assertEquals("Daily Life, As Cached", ((TextView) row(sheet, 0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("at work", DatabaseHelper.getInstance().getCategoryEnglishCrazyByID(2).name);
        // Category 9 is cached but not served, so it is deleted from the cache; waitFor polls
        // until it is gone.
        waitFor(() -> DatabaseHelper.getInstance().getCategoryEnglishCrazyByID(9) == null);

        ContentValues gone = new ContentValues();
        gone.put("id", 99);
        gone.put("name", "No longer served");
        // A cached sentence, id 99, that the server does not list; it must be deleted once the
        // list loads, as checked below.
        Application.database.insert("EnglishCrazy", null, gone);
        row(sheet, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CrazyActivity crazy = Robolectric.buildActivity(CrazyActivity.class, intent).setup().get();
        // CrazyActivity's title shows the cached name as stored, in lower case, unlike the
        // title-cased sheet row.
        assertEquals("daily life, as cached", ((TextView) crazy.findViewById(R.id.txt_title)).getText().toString());
        final RecyclerView list = crazy.findViewById(R.id.rcDetail);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        waitFor(() -> DatabaseHelper.getInstance().getCrazyByID(99) == null);
        assertEquals("Good morning 1", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
        // Reaching row 20, the last of the first 21, makes the list fetch more, which brings it to
        // 25.
        row(list, 20);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        EditText search = crazy.findViewById(R.id.et_search);
        search.setText("station");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action replaces the list with its 3 matches.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Where is the station 29", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
    }

    /** Offline the sheet shows the cached categories, or the connection error when none are. */
    @Test
    public void offlineTheCacheStandsInForTheServer() throws Exception {
        // Stopping the server and clearing the active network makes the app see no connection at
        // all.
        server.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainViewActivity main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        main.onClick(main.findViewById(R.id.layout_sentence));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView);
        // With no cached categories and no connection, the sheet shows only the connection error.
        assertEquals(main.getString(R.string.connection_error), message.getText().toString());

        putCategory(2, "at work");
        ContentValues values = new ContentValues();
        values.put("id", 26);
        values.put("name", "Meeting at ten 26");
        values.put("category", 2);
        Application.database.insert("EnglishCrazy", null, values);
        // The same ContentValues is reused and only id and category change, so the second row
        // repeats the name. Its category 1 is not cached, so the sheet lists only category 2.
        values.put("id", 1);
        values.put("category", 1);
        Application.database.insert("EnglishCrazy", null, values);
        RecyclerView sheet = openSheet(main);
        assertEquals(1, sheet.getAdapter().getItemCount());
        row(sheet, 0).performClick();
        CrazyActivity crazy = Robolectric.buildActivity(CrazyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = crazy.findViewById(R.id.rcDetail);
        // Only sentence 26 belongs to category 2.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // No meaning stored and no connection: the translator can't help.
        row(list, 0).findViewById(R.id.layout_title).performClick();
        waitFor(() -> "Can't translate, please check your connection and try again!".equals(ShadowToast.getTextOfLatestToast()));
        // Offline, nothing is deleted: both cached sentences, 1 and 26, are still stored.
        assertEquals(2, DatabaseHelper.getInstance().getEnglishCrazyIDs().size());
    }

    @Test
    public void aSentenceShowsItsMeaningAndOffersItsWords() throws Exception {
        ContentValues values = new ContentValues();
        values.put("id", 26);
        values.put("name", "Meeting at ten 26");
        values.put("category", 2);
        values.put("your_mean", "Cuộc họp lúc mười giờ");
        Application.database.insert("EnglishCrazy", null, values);
        MainViewActivity main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        row(openSheet(main), 1).performClick();
        CrazyActivity crazy = Robolectric.buildActivity(CrazyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = crazy.findViewById(R.id.rcDetail);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        row(list, 0).findViewById(R.id.layout_title).performClick();
        // Row 0 shows the stored your_mean straight away, without a translation.
        assertEquals("Cuộc họp lúc mười giờ", ((TextView) row(list, 0).findViewById(R.id.txtMean)).getText().toString());
        row(list, 1).findViewById(R.id.layout_title).performClick(); // none stored: translated into the default language
        // The translated text only has to start with the expected words, because the translation
        // comes back in lower case and may carry more.
        waitFor(() -> ((TextView) row(list, 1).findViewById(R.id.txtMean)).getText().toString().startsWith("cuộc họp lúc mười giờ"));

        row(list, 1).findViewById(R.id.img_edit).performClick();
        ViewGroup tags = ShadowDialog.getLatestDialog().findViewById(R.id.tag_group);
        // The edit dialog offers 4 tags; the first one starts NewWordActivity with its word,
        // "Meeting".
        assertEquals(4, tags.getChildCount());
        tags.getChildAt(0).performClick();
        Intent word = shadowOf(crazy).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("Meeting", word.getStringExtra(MyConstant.WORD));
    }
}
