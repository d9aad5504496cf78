/*
 * Plays Firebase's part for the app's messaging service: it finds the one service registered for
 * MESSAGING_EVENT through the package manager, creates it with Robolectric and calls onNewToken or
 * onMessageReceived on it directly. push turns key/value pairs into a data-only RemoteMessage,
 * clears earlier notifications, delivers the message and returns the intent saved in the first
 * posted notification's content PendingIntent, or null when nothing was posted. The tests then
 * check, for each "type" value, which activity that intent opens and which extras it carries. Only
 * the token test starts a local server, to record the registration the service sends.
 */
package com.pelneto.sample.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.SoapStandInServer;

/** Firebase's part is played here: the service the manifest registers for MESSAGING_EVENT gets the calls. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Firebase delivers tokens and messages to the one service that answers MESSAGING_EVENT. */
    @SuppressWarnings("unchecked")
    private FirebaseMessagingService registeredService() throws Exception {
        // Asks for services in this package that answer the MESSAGING_EVENT action, just as the
        // manifest exposes them to Firebase.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(ctx.getPackageName()), 0);
        assertEquals(1, found.size());
        // Loads the class named in the manifest and lets Robolectric create it, so each call
        // yields a fresh service instance.
        return (FirebaseMessagingService) Robolectric.setupService(
                (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name));
    }

    private Intent push(String... keyValues) throws Exception {
        Bundle data = new Bundle();
        // Arguments are read as key, value pairs; an odd count makes the last key read past the
        // array and throw. For example, push("type", "0", "image", "img-7") stores type=0 and
        // image=img-7.
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        // Clearing first makes posted.get(0) this message's notification and not one left by an
        // earlier push.
        nm.cancelAll();
        registeredService().onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void newTokenIsSentToTheServer() throws Exception {
        SoapStandInServer server = SoapStandInServer.startAndPointJvm();
        try {
            registeredService().onNewToken("token-42");
            // Polls for up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each
            // round so posted callbacks run, and stops once a token has arrived.
            for (int i = 0; i < 100 && server.getRegisteredTokens().isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Comparing the list's text checks that exactly one token was registered, and which
            // one.
            assertEquals("[token-42]", server.getRegisteredTokens().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        Intent tap = push("type", "0", "image", "img-7");
        assertEquals("com.pelneto.sample.notifi.NotificationQuoteActivity", tap.getComponent().getClassName());
        assertEquals("img-7", tap.getStringExtra("quote_image"));

        String[] lessonTypes = {"1", "5", "6"};
        // Types 1, 5 and 6 give is_from_type 0, 1 and 2 by their place in the array; ids are built
        // as "10" + from, giving 100, 101 and 102.
        for (int from = 0; from < 3; from++) {
            tap = push("type", lessonTypes[from], "id", "10" + from, "name", " Lesson ", "author", "Ann",
                    "content", "c.html", "sound", "s.mp3");
            assertEquals("com.pelneto.sample.ui.lesson_detail.DetailLessonActivity", tap.getComponent().getClassName());
            Lesson lesson = tap.getParcelableExtra("topic");
            assertEquals(100 + from, lesson.id);
            // The pushed name " Lesson " arrives trimmed.
            assertEquals("Lesson", lesson.name);
            assertEquals(from, tap.getIntExtra("is_from_type", -1));
        }

        // A comic's description is split at "@": the part before it, after an "Update Comic: "
        // prefix, becomes the lesson name, and the content becomes the lesson's content.
        tap = push("type", "2", "description", "Chapter 3@Ann", "content", "page.png");
        assertEquals("com.pelneto.sample.ui.lesson_detail.DetailLessonActivity", tap.getComponent().getClassName());
        Lesson comic = tap.getParcelableExtra("topic");
        assertEquals("Update Comic: Chapter 3", comic.name);
        assertEquals("page.png", comic.content);
        assertTrue(tap.getBooleanExtra("comic_from_notifi", false));
        SystemClock.sleep(1000); // a second comic while the first is unopened opens its own
        tap = push("type", "2", "description", "Chapter 4@Ann", "content", "page4.png");
        assertEquals("Update Comic: Chapter 4", ((Lesson) tap.getParcelableExtra("topic")).name);

        // Type 3 opens the word detail screen with the phrase flag set and the pushed fields in a
        // Vocabulary parcel.
        tap = push("type", "3", "id", "300", "name", "hello", "mean", "xin chào", "spell", "həˈləʊ", "example", "Hello!");
        assertEquals("com.pelneto.sample.ui.detail.DetailActivity", tap.getComponent().getClassName());
        Vocabulary phrase = tap.getParcelableExtra("topic");
        assertEquals("hello", phrase.name);
        assertEquals("xin chào", phrase.mean);
        assertTrue(tap.getBooleanExtra("phrase", false));

        // Empty mean and example are accepted, and the category string "2" arrives as the int 2.
        tap = push("type", "4", "id", "400", "name", "Good job!", "mean", "", "example", "", "category", "2");
        assertEquals("com.pelneto.sample.notifi.NotifiCrazyActivity", tap.getComponent().getClassName());
        EnglishCrazy crazy = tap.getParcelableExtra("english_crazy");
        assertEquals("Good job!", crazy.name);
        assertEquals(2, crazy.category);
    }

    @Test
    public void routingIgnoresUnknownTypesAndEmptyData() throws Exception {
        // An unknown type and an empty message both post nothing, so push returns null.
        assertNull(push("type", "9", "id", "1"));
        assertNull(push());
        // A comic title without the "title@author" form still notifies, with no name set.
        Lesson comic = push("type", "2", "description", "no author", "content", "p.png").getParcelableExtra("topic");
        assertNull(comic.name);
    }
}
