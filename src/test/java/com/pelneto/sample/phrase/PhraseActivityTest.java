/*
 * Drives the phrase screen under Robolectric against the local server from
 * SoapStandInServer.startAndPointJvm, reaching the screen the way a user does: by clicking the
 * phrase tile on MainViewActivity and launching the intent that click started. putPhrase seeds
 * rows straight into the app's Phrase table, so tests can check which phrases the screen keeps,
 * shows offline or removes. The Screens helpers row, waitFor and settle bind list rows and wait
 * for background loads. The tests cover paging, search, opening a phrase's detail, offline
 * listing, and an edit in NewWordActivity whose result is fed back to the list.
 */
package com.pelneto.sample.phrase;

import static com.pelneto.sample.gallery.Screens.row;
import static com.pelneto.sample.gallery.Screens.settle;
import static com.pelneto.sample.gallery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.main_view.MainViewActivity;
import com.pelneto.sample.ui.phrase.PhraseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SoapStandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhraseActivityTest {
    /**
     * A new server is made for each test and stopped in tearDown; the offline test stops it
     * earlier itself so that loads fail.
     */
    private SoapStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @After
    public void tearDown() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /**
     * Writes one Phrase row with the given columns; a null argument is stored as a NULL column, so
     * a phrase can be seeded with no meaning or image.
     */
    private static void putPhrase(int id, String name, String yourMean, String image) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("your_mean", yourMean);
        values.put("image", image);
        Application.database.insert("Phrase", null, values);
    }

    /**
     * The PhraseActivity gets whatever intent and extras MainViewActivity's own click built, so a
     * change there shows up here.
     */
    private static PhraseActivity openFromMainView() {
        MainViewActivity main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        // The tile's own click handler (the screen's view binding is another issue's).
        main.onClick(main.findViewById(R.id.layout_phrase));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PhraseActivity.class, intent).setup().get();
    }

    @Test
    public void listsPagesSearchesAndDropsPhrasesTheServerNoLongerHas() throws Exception {
        // Seeded before the screen opens; the server's list has no phrase 99, so the test later
        // expects this local copy to be removed.
        putPhrase(99, "Gone phrase", null, null);
        PhraseActivity activity = openFromMainView();
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        // Page 1: 20 phrases and the loading row.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        TextView title = row(list, 0).findViewById(R.id.txtTitle);
        assertEquals("Break the ice 1", title.getText().toString());
        // A shown phrase is kept for offline use.
        assertEquals("Start a conversation", DatabaseHelper.getInstance().getPhrase(1).mean);
        // Polled rather than asserted at once, because the removal of phrase 99 can finish after
        // the first page is already on screen.
        waitFor(() -> DatabaseHelper.getInstance().getPhrase(99) == null);
        // A phrase opens in the word detail screen, as a phrase.
        row(list, 0).performClick();
        // A row click starts the detail screen for a result; the PHRASE extra marks the item as a
        // phrase and TOPIC carries it as a Vocabulary parcel.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(detail.getBooleanExtra(MyConstant.PHRASE, false));
        assertEquals("Break the ice 1", ((Vocabulary) detail.getParcelableExtra(MyConstant.TOPIC)).name);

        // Binding position 20, the loading row, asks for the next page; the count then settles at
        // 25 phrase rows with no loading row, so that page ends the list.
        row(list, 20);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("Call it a day 25", ((TextView) row(list, 24).findViewById(R.id.txtTitle)).getText().toString());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("cake");
        // The search runs on the keyboard's search action, not on each text change, and its
        // results replace the paged list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Piece of cake 6", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
    }

    /** Without the server the phrases kept from earlier visits are shown, newest first, and none is deleted. */
    @Test
    public void offlineShowsTheStoredPhrases() throws Exception {
        // Stopped before the screen opens, so the first load fails and only the rows seeded below
        // can be shown.
        server.stop();
        putPhrase(7, "Kept phrase", null, null);
        putPhrase(8, "Newer kept phrase", null, null);
        PhraseActivity activity = openFromMainView();
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        // Two rows and no loading row: the offline list shows only what is stored and does not
        // page.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Phrase 8 was seeded after phrase 7 and has the higher id, and it is shown first.
        assertEquals("Newer kept phrase", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());
        // Lets any late background work run before the count, so a deletion done after the failed
        // load would still be caught.
        settle();
        assertEquals(2, DatabaseHelper.getInstance().getPhraseIDs().size());
    }

    @Test
    public void editsAPhraseInTheWordFormAndShowsTheEdit() throws Exception {
        // The seeded row carries a local meaning and image; on page 1 the same phrase is bound at
        // position 1.
        putPhrase(2, "Break the ice 2", "old meaning", "img2");
        PhraseActivity activity = openFromMainView();
        final RecyclerView list = activity.findViewById(R.id.rcDetail);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        row(list, 1).findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(edit.getBooleanExtra(MyConstant.PHRASE, false));

        // The form is built from the very intent the edit icon started, so it gets the PHRASE flag
        // and edits the Phrase table instead of words.
        NewWordActivity form = Robolectric.buildActivity(NewWordActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.et_your_mean)).setText("new meaning");
        // Saving writes the new meaning to the database before the form returns its result, which
        // is why the row can be read back straight away.
        form.findViewById(R.id.layout_add_new).performClick();
        assertEquals("new meaning", DatabaseHelper.getInstance().getPhrase(2).your_mean);
        assertEquals(NewWordActivity.RESULT_CODE, shadowOf(form).getResultCode());

        // Passes the form's result code and intent to PhraseActivity's result handling, which must
        // update row 1 in place for the final check.
        shadowOf(activity).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TextView yourMean = row(list, 1).findViewById(R.id.txtYourMean);
        assertEquals("new meaning", yourMean.getText().toString());
    }
}
