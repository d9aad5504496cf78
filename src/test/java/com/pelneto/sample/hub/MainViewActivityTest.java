/*
 * Checks that each tile of the hub MainViewActivity opens its screen. Some tiles start an activity
 * at once. The quote, conversation, grammar and speaking tiles open a bottom sheet whose row does
 * so, once the sheet's server count has arrived. The sentence tile opens a dialog listing
 * categories loaded in the background. One test walks all the tiles in turn on one hub, reading
 * each started intent from the shadow's queue so the hub stays in front.
 */
package com.pelneto.sample.hub;

import static com.pelneto.sample.hub.HubTesting.clickInSheet;
import static com.pelneto.sample.hub.HubTesting.clickRow;
import static com.pelneto.sample.hub.HubTesting.next;
import static com.pelneto.sample.hub.HubTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.main_view.MainViewActivity;
import com.pelneto.sample.ui.phrase.PhraseActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** Every tile of the hub opens its screen, directly or through its sheet. */
@RunWith(RobolectricTestRunner.class)
public class MainViewActivityTest {
    private SoapStandInServer server;
    /**
     * Built fresh before each test; every tile in a test is clicked on this one instance.
     */
    private MainViewActivity hub;

    @Before
    public void startHub() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
        hub = Robolectric.buildActivity(MainViewActivity.class).setup().get();
        // Building the hub starts a storage permission request first. Taking it off the queue here
        // lets next(hub) return the tile's own intent.
        shadowOf(hub).getNextStartedActivity(); // storage permission request
    }

    @After
    public void stopServer() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /**
     * For tiles that start their screen directly; next() fails the test when nothing was started.
     */
    private Intent tile(int tile) {
        shadowOf(Looper.getMainLooper()).idle(); // the tiles' click debounce ends on the main looper
        hub.findViewById(tile).performClick();
        return next(hub);
    }

    /** Opens the tile's sheet, waits for its server count and taps row. */
    private Intent sheetRow(int tile, int row) throws Exception {
        // Lets the click debounce left by the previous tile end before this click.
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(tile).performClick();
        TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_topic);
        // "25" is the total the sheet receives from the server. Waiting for it keeps the row click
        // from racing the sheet's load.
        waitFor(() -> total.getText().toString().equals("25"));
        clickInSheet(row);
        return next(hub);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        assertOpens(CategoryActivity.class, tile(R.id.layout_vocabulary));
        assertOpens(PhraseActivity.class, tile(R.id.layout_phrase));
        assertOpens(SettingActivity.class, tile(R.id.img_setting));

        Intent quotes = sheetRow(R.id.layout_quote, R.id.layout_show_all);
        assertOpens(ZGridActivity.class, quotes);
        // The show-all rows start both quotes and lessons with type_data 0.
        assertEquals(0, quotes.getIntExtra("type_data", -1));
        Intent lessons = sheetRow(R.id.layout_conversation, R.id.layout_show_all);
        assertOpens(LessonActivity.class, lessons);
        assertEquals(0, lessons.getIntExtra("type_data", -1));
        assertOpens(GrammarActivity.class, sheetRow(R.id.layout_grammar, R.id.layout_show_all));
        assertOpens(SpeakingActivity.class, sheetRow(R.id.layout_speaking, R.id.layout_show_all));

        // The same debounce pump as in tile(), because this tile's dialog is handled by hand.
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.layout_sentence).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail) != null); // shown once loaded
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.rcDetail);
        // Three categories are expected. Row 1, the second, must carry id 2 in the parcel the
        // sentence screen receives.
        waitFor(() -> categories.getAdapter().getItemCount() == 3);
        clickRow(categories, 1);
        Intent sentences = next(hub);
        assertOpens(CrazyActivity.class, sentences);
        assertEquals(2, ((CategoryEnglishCrazy) sentences.getParcelableExtra(MyConstant.CATEGORY_ENGLISH_CRAZY)).id);
    }
}
