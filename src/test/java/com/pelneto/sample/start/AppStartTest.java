/*
 * Starts the app under a HostApplication subclass that presets saved state before the app's own
 * onCreate runs, then checks that startup follows it. The preset saves a music position of 1500
 * and turns subscription and vocabulary notifications off. It also registers the raw music
 * resource with the shadow media player, so the player can prepare and seek it. The tests read the
 * global Application.mediaPlayer, the topic queue and the scheduled alarms.
 */
package com.pelneto.sample.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.pelneto.sample.Application;
import com.pelneto.sample.HostApplication;
import com.pelneto.sample.R;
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
import org.robolectric.shadows.util.DataSource;

/** The app starts with settings a user left at the last run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.PresetApplication.class)
public class AppStartTest {

    public static class PresetApplication extends HostApplication {
        @Override
        public void onCreate() {
            // The shadow MediaPlayer needs media info for a data source before it can use it. This
            // entry gives a 4000 ms duration and no preparation delay, so 1500 lies inside the
            // track.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getPackageName() + "/" + R.raw.music),
                    new ShadowMediaPlayer.MediaInfo(4000, 0));
            SharePreUtils.saveCurrentPosition(this, 1500);
            SharePreUtils.setSubscribe(this, false);
            SharePreUtils.setShowNotificationVoca(this, false);
            // super.onCreate runs last so the app reads the values just saved.
            super.onCreate();
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void musicLoopsFromTheSavedPosition() {
        assertTrue(Application.mediaPlayer.isLooping());
        // Under Robolectric the seek completes only when its listener is invoked on the shadow;
        // after that the position reads 1500.
        shadowOf(Application.mediaPlayer).invokeSeekCompleteListener();
        assertEquals(1500, Application.mediaPlayer.getCurrentPosition());
        ActivityController<MainActivityFresco> home = Robolectric.buildActivity(MainActivityFresco.class).setup();
        // After the home screen pauses and stops, the saved position must still equal the player's
        // 1500.
        home.pause().stop();
        assertEquals(1500, SharePreUtils.getCurrentPosition(ctx));
    }

    @Test
    public void subscriptionAndReminderFollowTheirSettings() {
        // The queue itself is the failure message, so a mismatch shows its full value. With
        // subscription off, the queue must end with that entry.
        assertTrue(SettingQuoteTest.topicQueue(), SettingQuoteTest.topicQueue().endsWith("U!all"));
        // With the vocabulary reminder off, startup must schedule no alarm.
        assertTrue(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }
}
