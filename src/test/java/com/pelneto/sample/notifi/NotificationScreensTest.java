/*
 * Tests the screens a push notification opens. tapPush hands a RemoteMessage to
 * MyFirebaseMessagingService, takes the content intent of the notification it posts, and builds
 * the named activity from that intent, so the service's notification is part of every path. A
 * SoapStandInServer shared by the class serves the web requests. The quote screen tests cover
 * showing and zooming the image, a missing image, and saving, mailing, setting as wallpaper and
 * vocabulary. The last test covers NotifiCrazyActivity's sentence and its words. Checks read the
 * latest dialog, so the dialog record is reset before each test.
 */
package com.pelneto.sample.notifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.InformDialog;
import com.pelneto.sample.firebase.MyFirebaseMessagingService;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import me.gujun.android.taggroup.TagGroup;
import stubs.server.SoapStandInServer;
import uk.co.senab.photoview.PhotoViewAttacher;

/** The screens a push notification opens, reached by tapping the notification; web hosts are the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private static SoapStandInServer server;
    /**
     * The application context is used for system services and for the strings compared with dialog
     * text.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Android creates the providers of the manifest before the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        // Without this reset, a dialog left by an earlier test could satisfy informText or
        // getLatestDialog here.
        ShadowDialog.reset();
    }

    /**
     * keyValues alternate key and value. For example, ("type", "0", "image", "img7") puts type=0
     * and image=img7 into the message data. An odd count would read past the end of the array.
     */
    private <T extends Activity> T tapPush(Class<T> screen, String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is taken, and the activity is started from the intent its
        // tap would send.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(screen, tap).setup().get();
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 seconds, idling the main looper each time
     * so that posted results run. The final assert fails the test if the condition is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String informText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when the latest dialog is missing or not an InformDialog, so callers can
        // compare the text without a null check.
        return d instanceof InformDialog ? ((TextView) d.findViewById(R.id.fontTextView)).getText().toString() : "";
    }

    /** Opens the quote screen of Drive image img7 from a push and waits for the image to show. */
    private NotificationQuoteActivity openQuote() throws InterruptedException {
        NotificationQuoteActivity quote = tapPush(NotificationQuoteActivity.class, "type", "0", "image", "img7");
        // The PhotoViewAttacher field is set only once the image has been shown, so its presence
        // marks the load as done.
        waitFor(() -> ReflectionHelpers.getField(quote, "mPhotoViewAttacher") != null);
        return quote;
    }

    private void option(NotificationQuoteActivity quote, int id) {
        quote.findViewById(R.id.imgOption).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(id).performClick();
        // Each option closes the sheet when it is tapped.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void quoteImageShowsAndZooms() throws Exception {
        NotificationQuoteActivity quote = openQuote();
        ImageView image = quote.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        PhotoViewAttacher zoom = ReflectionHelpers.getField(quote, "mPhotoViewAttacher");
        // Setting the scale to 2 and reading back 2 shows that zoom works on the loaded image.
        zoom.setScale(2f);
        assertEquals(2f, zoom.getScale(), 0.01f);

        // An id Drive doesn't serve (404): the connection-error dialog.
        ShadowDialog.reset();
        tapPush(NotificationQuoteActivity.class, "type", "0", "image", "img99");
        waitFor(() -> informText().equals(ctx.getString(R.string.connection_error)));
    }

    @Test
    public void imageIsSavedMailedAndSetAsWallpaper() throws Exception {
        NotificationQuoteActivity quote = openQuote();
        // Saved images go to QUOTES/IMAGE on external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "QUOTES/IMAGE");
        option(quote, R.id.txt_action_save);
        waitFor(() -> informText().equals(ctx.getString(R.string.txt_save_image_success)));
        String[] saved = folder.list();
        // Exactly one file is saved. Its name begins with the image id and a fixed text, and ends
        // in ".jpg".
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].startsWith("img7YONGCHENG") && saved[0].endsWith(".jpg"));

        option(quote, R.id.txt_action_send_email);
        // peekNextStartedActivity does not take the intent off the list, so the
        // getNextStartedActivity call below still finds it. The chooser wraps the ACTION_SEND
        // intent, which carries the image as EXTRA_STREAM.
        waitFor(() -> shadowOf(quote).peekNextStartedActivity().getAction().equals(Intent.ACTION_CHOOSER));
        Intent mail = shadowOf(quote).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));

        option(quote, R.id.txt_action_set_background);
        waitFor(() -> informText().equals(ctx.getString(R.string.str_set_background_success)));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(ctx)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(17, wallpaper.getWidth()); // img7 is 17 x 10
    }

    /** Play services are absent under Robolectric: OCR finds no text, so one empty tag shows; the word is typed. */
    @Test
    public void typedWordGoesToNewWord() throws Exception {
        NotificationQuoteActivity quote = openQuote();
        // With no text found, the tag group shows no tags and the word has to be typed.
        option(quote, R.id.txt_vocabulary);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tag_group) != null);
        Dialog tags = ShadowDialog.getLatestDialog();
        assertEquals("[]", Arrays.toString(((TagGroup) tags.findViewById(R.id.tag_group)).getTags()));
        tags.findViewById(R.id.btnInput).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        typed.findViewById(R.id.btnOK).performClick(); // empty: ignored
        assertTrue(typed.isShowing());
        ((EditText) typed.findViewById(R.id.et_group)).setText("courage");
        typed.findViewById(R.id.btnOK).performClick();
        // OK with a word starts NewWordActivity with that word and the id of the source image.
        Intent add = shadowOf(quote).getNextStartedActivity();
        assertEquals("com.pelneto.sample.ui.add_word.NewWordActivity", add.getComponent().getClassName());
        assertEquals("courage", add.getStringExtra("word"));
        assertEquals("img7", add.getStringExtra("vocabulary_from_quote"));
        assertFalse(typed.isShowing());
    }

    /** Translation itself is tested in web/WebFetchTest; here the sentence shows and its words can be added. */
    @Test
    public void sentenceIsShownAndItsWordsCanBeAdded() throws Exception {
        NotifiCrazyActivity crazy = tapPush(NotifiCrazyActivity.class,
                "type", "4", "id", "400", "name", "Good job!", "category", "2");
        assertEquals("Good job!", ((TextView) crazy.findViewById(R.id.txt_sentence)).getText().toString());

        // idle runs the tap's posted work so that the word dialog exists before it is read. "Good
        // job!" is split into "Good" and "job", and the "!" is dropped.
        crazy.findViewById(R.id.img_lang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TagGroup words = ShadowDialog.getLatestDialog().findViewById(R.id.tag_group);
        assertEquals("[Good, job]", Arrays.toString(words.getTags()));
        // Child 1 of the tag group is the tag "job", and tapping it starts NewWordActivity with
        // that word.
        words.getChildAt(1).performClick();
        Intent add = shadowOf(crazy).getNextStartedActivity();
        assertEquals("com.pelneto.sample.ui.add_word.NewWordActivity", add.getComponent().getClassName());
        assertEquals("job", add.getStringExtra("word"));
    }
}
