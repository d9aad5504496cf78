/*
 * Tests DetailLessonActivity for grammar and speaking lessons, reached by tapping rows of
 * GrammarActivity and SpeakingActivity. Each test starts its own SoapStandInServer and points
 * MyConstant.LINK_DOWN at a cache folder. open writes a lesson's page there under the lesson's
 * content name before the detail screen is built; tearDown restores the link and stops the server.
 * The tests check the saved font size written into the page, the saved copy under FOlDER_PATH,
 * favourites kept apart per kind in DatabaseHelper, audio play, and the connection error when no
 * page file exists.
 */
package com.pelneto.sample.lesson_detail;

import static com.pelneto.sample.gallery.Screens.row;
import static com.pelneto.sample.gallery.Screens.settle;
import static com.pelneto.sample.gallery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.SoapStandInServer;

@RunWith(RobolectricTestRunner.class)
public class DetailLessonActivityTest {
    private SoapStandInServer server;
    /**
     * LINK_DOWN is a static field, so its value is kept here to put back after each test and not
     * carry into later ones.
     */
    private String linkDown;
    private File drive;

    /** The lesson pages are put where the Drive download link points for this test. */
    @Before
    public void setUp() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
        drive = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drive");
        drive.mkdirs();
        linkDown = MyConstant.LINK_DOWN;
        // The trailing slash lets LINK_DOWN + name form a file path. For example, LINK_DOWN +
        // "snd1" is the sound the play test registers.
        MyConstant.LINK_DOWN = "file://" + drive.getPath() + "/";
    }

    @After
    public void tearDown() {
        MyConstant.LINK_DOWN = linkDown;
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /**
     * Opens the list screen and taps the row; puts the page, if any, where the lesson's Drive link
     * points; returns the detail screen the tap starts.
     */
    private DetailLessonActivity open(Class<? extends Activity> list, int position, String page) throws Exception {
        // Both list screens are opened with type_data 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("type_data", 0);
        Activity screen = Robolectric.buildActivity(list, intent).setup().get();
        final RecyclerView rows = screen.findViewById(R.id.rcDetail);
        // The row at position must exist first: position 1 needs at least 2 rows.
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        row(rows, position).performClick();
        // The started intent is only recorded, not run. The detail screen is built from it below,
        // after the page file is written, so the file exists when the screen loads it.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        if (page != null) {
            Lesson lesson = detail.getParcelableExtra(MyConstant.TOPIC);
            // Written under lesson.content because the screen asks for LINK_DOWN + content. A null
            // page writes nothing, which leaves a saved copy, or no page at all, to be used.
            Files.write(new File(drive, lesson.content).toPath(), page.getBytes(StandardCharsets.UTF_8));
        }
        return Robolectric.buildActivity(DetailLessonActivity.class, detail).setup().get();
    }

    /**
     * The URL the WebView last loaded tells which file the screen showed: the cache copy or the
     * saved one.
     */
    private static String loaded(DetailLessonActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void aGrammarLessonIsShownSavedMadeFavouriteAndPlayed() throws Exception {
        // The page says 14.0pt and 18 is saved as the font size, so the page shown must read
        // 18.0pt.
        SharePreUtils.saveSizeFont(RuntimeEnvironment.getApplication(), 18);
        final DetailLessonActivity detail = open(GrammarActivity.class, 0, "<p style=\"font-size:14.0pt\">Rule one</p>");
        assertEquals("Present simple 1", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // txt_download becomes visible once the page is ready, so the loaded URL is read only
        // after that.
        waitFor(() -> detail.findViewById(R.id.txt_download).getVisibility() == View.VISIBLE);
        File page = new File(Uri.parse(loaded(detail)).getPath());
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("18.0pt"));

        detail.findViewById(R.id.txt_download).performClick();
        // Saving writes the page under GRAMMAR, named by the lesson title plus ".html".
        File saved = new File(MyConstant.FOlDER_PATH + "/GRAMMAR/Present simple 1.html");
        assertTrue(saved.exists());
        // settle is run before each later tap, so the click debounce that tearDown also waits out
        // has passed and the tap is not dropped.
        settle();
        detail.findViewById(R.id.img_favourite).performClick();
        // An id alone is enough for the favourite check. Id 1 is the first grammar row's lesson,
        // as this check shows.
        Lesson lesson = new Lesson();
        lesson.id = 1;
        assertTrue(DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson));

        // Without media info registered for this source, ShadowMediaPlayer rejects it and play
        // could not start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyConstant.LINK_DOWN + "snd1"), new ShadowMediaPlayer.MediaInfo());
        settle();
        detail.findViewById(R.id.img_play).performClick();
        settle();
        // The player is a private field of the screen, read by reflection.
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(detail, "mediaPlayer")).isPlaying());

        // Opened again, the saved copy is read and the favourite is kept.
        DetailLessonActivity again = open(GrammarActivity.class, 0, null);
        // Opened a second time with no page written, the screen loads the saved file instead of
        // the cache folder.
        assertEquals(Uri.fromFile(saved).toString(), loaded(again));
        settle();
        again.findViewById(R.id.img_favourite).performClick();
        // A second tap on the favourite turns it off again.
        assertFalse(DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson));
    }

    /**
     * A speaking lesson keeps its saved copy and favourite apart from grammar's; a page the Drive
     * link does not give is a connection error.
     */
    @Test
    public void speakingLessonsKeepTheirOwnCopiesAndFavourites() throws Exception {
        // A speaking copy is written under SPEAKING beforehand, and no cache page is given, so the
        // saved copy is what must load.
        File saved = new File(MyConstant.FOlDER_PATH + "/SPEAKING/At the airport 1.html");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), "<p>Check-in</p>".getBytes(StandardCharsets.UTF_8));
        DetailLessonActivity detail = open(SpeakingActivity.class, 0, null);
        assertEquals(Uri.fromFile(saved).toString(), loaded(detail));
        detail.findViewById(R.id.img_favourite).performClick();
        Lesson lesson = new Lesson();
        lesson.id = 1;
        assertTrue(DatabaseHelper.getInstance().checkFavouriteEnglishSpeaking(lesson));
        // The same id 1 is a speaking favourite but not a grammar one, so the two kinds are stored
        // apart.
        assertFalse(DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson));

        // Row 1 has neither a cache page nor a saved copy, so the screen shows the
        // connection_error dialog.
        open(SpeakingActivity.class, 1, null);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView) != null);
        assertEquals(detail.getString(R.string.connection_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView)).getText().toString());
    }
}
