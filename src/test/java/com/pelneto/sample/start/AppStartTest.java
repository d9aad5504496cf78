package com.pelneto.sample.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.pelneto.sample.Application;
import com.pelneto.sample.HostApplication;
import com.pelneto.sample.setting.SettingQuoteTest;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The app starts with settings a user left at the last run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.PresetApplication.class)
public class AppStartTest {

    public static class PresetApplication extends HostApplication {
        @Override
        public void onCreate() {
            // The host's media decoder: the bundled music lasts a minute.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
            SharePreUtils.saveCurrentPosition(this, 1500);
            SharePreUtils.setSubscribe(this, false);
            SharePreUtils.setShowNotificationVoca(this, false);
            super.onCreate();
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void j2MusicResumesAtTheSavedPositionAndSavesItInBackground() {
        // Robolectric's player drops a seek still pending when it is paused; the decoder's part is
        // to finish it.
        shadowOf(Application.mediaPlayer).invokeSeekCompleteListener();
        assertTrue(Application.mediaPlayer.isLooping());
        // A device's player opens the resource it is given; Robolectric's does not, so check it is there.
        assertTrue(ctx.getResources().openRawResourceFd(shadowOf(Application.mediaPlayer).getSourceResId()).getLength() > 0);
        assertEquals(1500, Application.mediaPlayer.getCurrentPosition());
        ActivityController<MainActivityFresco> home = Robolectric.buildActivity(MainActivityFresco.class).setup();
        Application.mediaPlayer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        home.pause().stop();
        assertEquals(4200, SharePreUtils.getCurrentPosition(ctx));
        assertFalse(Application.mediaPlayer.isPlaying());
    }

    @Test
    public void j3SubscriptionAndReminderFollowTheirSettings() {
        assertTrue(SettingQuoteTest.topicQueue(), SettingQuoteTest.topicQueue().endsWith("U!all"));
        assertTrue(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
