package com.pelneto.sample.notifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.R;
import com.pelneto.sample.dialog.InformDialog;
import com.pelneto.sample.firebase.MyFirebaseMessagingService;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.gujun.android.taggroup.TagGroup;

/** The screens a push notification opens, reached by tapping the notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private static final String[] PROXIES = {"http", "https"};
    private static final String IMAGE = "http://drive.google.com/uc?export=view&id=img-7";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> fetched = Collections.synchronizedList(new ArrayList<>());
    private HttpServer recorder;

    /**
     * Nothing leaves the machine: web traffic goes to a local server that notes the address asked
     * for and has nothing to give (there is no Drive or translation stand-in here).
     */
    @Before
    public void setUp() throws IOException {
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            fetched.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        recorder.start();
        for (String proxy : PROXIES) {
            System.setProperty(proxy + ".proxyHost", "127.0.0.1");
            System.setProperty(proxy + ".proxyPort", String.valueOf(recorder.getAddress().getPort()));
        }
        // Android creates the providers of the manifest before the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        for (String proxy : PROXIES) {
            System.clearProperty(proxy + ".proxyHost");
            System.clearProperty(proxy + ".proxyPort");
        }
        recorder.stop(0);
    }

    private <T extends Activity> T tapPush(Class<T> screen, String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        return Robolectric.buildActivity(screen, tap).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long fetchesOf(String url) {
        return fetched.stream().filter(url::equals).count();
    }

    @Test
    public void j65QuoteScreenLoadsThePushedImage() throws Exception {
        openQuote();
        assertEquals(1, fetchesOf(IMAGE));
    }

    @Test
    public void j66EachImageOptionFetchesTheImage() throws Exception {
        int[] options = {R.id.txt_action_save, R.id.txt_action_send_email, R.id.txt_action_set_background};
        for (int option : options) {
            NotificationQuoteActivity quote = openQuote();
            long before = fetchesOf(IMAGE);
            quote.findViewById(R.id.imgOption).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(option).performClick();
            assertFalse(sheet.isShowing());
            waitFor(() -> fetchesOf(IMAGE) > before);
            assertEquals(before + 1, fetchesOf(IMAGE));
        }
    }

    /** Opens the quote screen from a push and waits for its image load to fail (connection-error dialog). */
    private NotificationQuoteActivity openQuote() throws InterruptedException {
        ShadowDialog.reset();
        NotificationQuoteActivity quote = tapPush(NotificationQuoteActivity.class, "type", "0", "image", "img-7");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InformDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InformDialog);
        return quote;
    }

    @Test
    public void j68j69SentenceIsShownAndItsWordsCanBeAdded() throws Exception {
        ShadowToast.reset();
        NotifiCrazyActivity crazy = tapPush(NotifiCrazyActivity.class,
                "type", "4", "id", "400", "name", "Good job!", "category", "2");
        assertEquals("Good job!", ((TextView) crazy.findViewById(R.id.txt_sentence)).getText().toString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can't translate, please check your connection and try again!", ShadowToast.getTextOfLatestToast());

        crazy.findViewById(R.id.img_lang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TagGroup words = ShadowDialog.getLatestDialog().findViewById(R.id.tag_group);
        assertEquals("[Good, job]", Arrays.toString(words.getTags()));
        words.getChildAt(1).performClick();
        Intent add = shadowOf(crazy).getNextStartedActivity();
        assertEquals("com.pelneto.sample.ui.add_word.NewWordActivity", add.getComponent().getClassName());
        assertEquals("job", add.getStringExtra("word"));
    }
}
