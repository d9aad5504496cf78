/*
 * Drives the app's web-backed features (sentence translation on the notification screen, image
 * search, the quote of the day, the signed-in user's avatar and a dictionary lookup) against a
 * SoapStandInServer. The server is started through startAndPointJvm once before all tests and
 * stopped after them. Each test starts an activity or task, then polls with waitFor until a result
 * shows, and asserts on it. waitFor runs the main looper's queued work between checks. The quote
 * test builds its expected values from the tab-separated file stubs/server/data/web-data.txt.
 */
package com.pelneto.sample.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelneto.sample.MainActivity;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GenerateInfoVocabulary;
import com.pelneto.sample.asyntask.GetQuoteFromWebTask;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.notifi.NotifiCrazyActivity;
import com.pelneto.sample.ui.add_word.ImageActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SoapStandInServer;

/** The fetches from outside hosts other than the SOAP service, answered by the local stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WebFetchTest {
    private static SoapStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 20 ms give about ten seconds for
        // the condition. Idling is needed because Robolectric runs work posted to the main looper
        // only when told to.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A condition still false after the last round fails the test here, instead of letting
        // later asserts run on stale views.
        assertTrue(condition.getAsBoolean());
    }

    /** Whether Glide has put an image it loaded into the view (cross-faded over what was there). */
    private static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the drawable being faded in, so a Glide image there
        // counts as loaded while layer 0 still holds the old one.
        return d instanceof GlideDrawable
                || d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideDrawable;
    }

    /** The sentence's screen, with the language saved (null: none saved, the default). */
    private static NotifiCrazyActivity showSentence(String language) {
        // Saved before the activity is built, because setup() creates, starts and resumes it at
        // once.
        SharePreUtils.saveLanguage(RuntimeEnvironment.getApplication(), language);
        EnglishCrazy crazy = new EnglishCrazy();
        // The meaning is later read back under this id through getCrazyByID(7).
        crazy.id = 7;
        crazy.name = "Good morning 1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifiCrazyActivity.class)
                .putExtra(MyConstant.ENGLISH_CRAZY, crazy);
        return Robolectric.buildActivity(NotifiCrazyActivity.class, intent).setup().get();
    }

    @Test
    public void sentenceIsTranslatedOnNotificationScreen() throws Exception {
        TextView translation = showSentence(null).findViewById(R.id.txt_translate); // translated into Vietnamese
        waitFor(() -> translation.getVisibility() == View.VISIBLE);
        assertEquals("chào buổi sáng 1", translation.getText().toString());
        // The translation is shown on screen and also stored in the database against the
        // sentence's id.
        assertEquals("chào buổi sáng 1", DatabaseHelper.getInstance().getCrazyByID(7).mean);

        // en-en is no direction the translator knows: it answers 501, and the screen says so.
        TextView none = showSentence("en - English").findViewById(R.id.txt_translate);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The view is made visible but left empty, and the message appears as a toast.
        assertEquals("", none.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't translate"));
    }

    @Test
    public void imageSearchFindsImageForWord() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra(MyConstant.WORD, "apple");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.img_result);
        waitFor(() -> loaded(image));
        // Choosing puts the link of the loaded image into the activity's result intent under
        // MyConstant.LINK.
        activity.findViewById(R.id.btn_choose).performClick();
        assertEquals("https://images.search.yahoo.com/th/apple-1.png",
                shadowOf(activity).getResultIntent().getStringExtra(MyConstant.LINK));

        intent.putExtra(MyConstant.WORD, "zebra");
        TextView status = Robolectric.buildActivity(ImageActivity.class, intent).setup().get().findViewById(R.id.txt_status);
        waitFor(() -> status.getText().toString().equals("No image found"));
    }

    @Test
    public void quoteOfTheDayIsReadFromCalendarPage() throws Exception {
        List<String> quotes = new ArrayList<>();
        // The relative path resolves against the working directory of the test run.
        for (String line : Files.readAllLines(Paths.get("stubs/server/data/web-data.txt"), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols[0].equals("quote")) {
                // A line quote, X, Y (tab-separated) becomes the expected text "X (Y)", so the
                // author is part of the text.
                quotes.add(cols[1] + " (" + cols[2] + ")");
            }
        }
        Quote[] got = new Quote[1];
        new GetQuoteFromWebTask(quote -> got[0] = quote).execute();
        waitFor(() -> got[0] != null);
        // The fetched text is the failure message, so a mismatch shows what came back.
        assertTrue(got[0].text, quotes.contains(got[0].text));
        // The author field stays empty because the author is already folded into the text.
        assertEquals("", got[0].author);
    }

    @Test
    public void avatarOfSignedInUserShowsOnMainScreen() throws Exception {
        // Clearing first leaves exactly one saved user for MainActivity to show.
        DatabaseHelper.getInstance().clearUser();
        DatabaseHelper.getInstance().saveUser(new User("100001", "Lan", "Nguyen", "lan@example.com", "female"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView avatar = activity.findViewById(R.id.imgAvatar);
        waitFor(() -> loaded(avatar));
    }

    @Test
    public void wordMeaningIsReadFromDictionaryPage() throws Exception {
        Vocabulary[] got = new Vocabulary[1];
        // The callback receives the built Vocabulary, which must carry the looked-up word as its
        // name and the dictionary's meaning.
        new GenerateInfoVocabulary(value -> got[0] = value).execute("食べる");
        waitFor(() -> got[0] != null);
        assertEquals("食べる", got[0].name);
        assertEquals("to eat", got[0].mean);
    }
}
