/*
 * Checks app start-up under Robolectric in two ways. First, the host's Application.onCreate has
 * set up Firebase, Fresco, the database schema, a queued topic subscription and one alarm. Second,
 * the launcher intent opens the splash, which hands over to MainActivityFresco and finishes.
 */
package com.pelneto.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.splash_screen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Application.onCreate, run by the host before each test, with the default settings. */
    @Test
    public void applicationStartsEveryPart() {
        Context app = RuntimeEnvironment.getApplication();
        // Exactly one FirebaseApp, so start-up initialises Firebase once.
        assertEquals(1, FirebaseApp.getApps(app).size());
        assertTrue(Fresco.hasBeenInitialized());
        // sqlite_master lists the database's tables; a count above zero means the schema was
        // created during start-up.
        Cursor c = Application.database.rawQuery("select count(*) from sqlite_master where type = 'table'", null);
        c.moveToFirst();
        assertTrue(c.getInt(0) > 0);
        c.close();
        // Topic subscription, queued by FirebaseMessaging until Play services hands out a token.
        String queue = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "");
        assertTrue(queue, queue.contains("S!all"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Start-up leaves exactly one alarm scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** The launcher activity opens MainActivityFresco and finishes. */
    @Test
    public void splashOpensMainScreenAndFinishes() throws Exception {
        Intent launch = Launcher.launchIntent();
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Launcher.start(launch);
        // getNextStartedActivity takes the intent the splash started while it was set up, or gives
        // null if it started none.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityFresco.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The handed-over intent also starts on its own and yields a MainActivityFresco.
        assertTrue(Launcher.start(next) instanceof MainActivityFresco);
    }
}
