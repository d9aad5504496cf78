/*
 * Covers the vocabulary reminder: the repeating alarm AlarmUtils schedules and what its broadcast
 * posts when it fires. setUp rebuilds the catelog and MyWord tables with five words over two
 * groups, shifts the default time zone so local time is close to noon, and sets the reminder
 * window to 11:00–13:00 so a firing falls inside it unless a test moves the window. fireAlarm
 * plays Android's part: it takes the intent saved in the next scheduled alarm, creates the
 * receiver it names, calls onReceive and returns the posted notification's tap intent or null.
 * wordOf maps that intent's topic_id back to a word name, and tearDown restores the JVM-wide time
 * zone.
 */
package com.pelneto.sample.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.alarm.AlarmUtils;
import com.pelneto.sample.evernote.OverlayVocabularyService;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Read when the test instance is built, before setUp replaces the default, so tearDown can put
     * the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** Group 1 is chosen for reminders, group 2 is not; "egg" is a learned word (favourite 0). */
    @Before
    public void setUp() {
        Application.database.execSQL("delete from catelog");
        Application.database.execSQL("delete from MyWord");
        // Group 1 (Food) has learn = 1 and so is chosen for reminders; group 2 (Home) has learn =
        // 0.
        Application.database.execSQL("insert into catelog (id, name, learn, position) values (1, 'Food', 1, 0), (2, 'Home', 0, 0)");
        // Each entry is name, groupID, favourite; for example apple is in group 1 with favourite
        // 1.
        Object[][] words = {{"apple", 1, 1}, {"book", 1, 1}, {"chair", 1, 1}, {"desk", 2, 1}, {"egg", 1, 0}};
        for (Object[] w : words) {
            // Each word's meaning is "mean of " plus its name, which the notification text checks
            // rely on.
            Application.database.execSQL("insert into MyWord (name, mean, your_mean, spell, groupID, image, category, favourite)"
                    + " values (?, ?, '', '', ?, '', 0, ?)", new Object[]{w[0], "mean of " + w[0], w[1], w[2]});
        }
        // Local time of day about noon (11:59 to 12:01), whenever the test runs.
        long msOfDay = System.currentTimeMillis() % 86_400_000L;
        // The offset is noon minus the current UTC time of day, cut to whole minutes. At 09:30:30
        // UTC msOfDay is 34,230,000, the gap is 8,970,000 ms, the division gives 149 minutes, so
        // local time becomes 11:59:30; at 15:00 UTC it gives -180 minutes and 12:00.
        TimeZone.setDefault(new SimpleTimeZone((int) ((43_200_000L - msOfDay) / 60_000L) * 60_000, "noon"));
        SharePreUtils.saveTimeStartVoca(ctx, "11:00");
        SharePreUtils.saveTimeEndVoca(ctx, "13:00");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Android delivers the alarm's explicit broadcast to the receiver class it names. */
    private Intent fireAlarm() throws Exception {
        nm.cancelAll();
        // Assumes an alarm is already scheduled, as the app does at start; the broadcast intent is
        // read out of the alarm's PendingIntent.
        Intent alarm = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        // Exactly one receiver matches, so the alarm's explicit target is registered in the
        // manifest.
        assertEquals(1, ctx.getPackageManager().queryBroadcastReceivers(alarm, 0).size());
        ((BroadcastReceiver) Class.forName(alarm.getComponent().getClassName()).newInstance()).onReceive(ctx, alarm);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    private String wordOf(Intent tap) {
        // The id extra becomes the bind argument; a missing extra gives -1, which matches no row,
        // and stringForQuery then throws instead of returning null.
        return tap == null ? null : DatabaseUtils.stringForQuery(Application.database,
                "select name from MyWord where id = ?", new String[]{"" + tap.getIntExtra("topic_id", -1)});
    }

    @Test
    public void alarmIsScheduledAtStartAndCancelledWhenOff() {
        // Nothing in this test schedules the alarm, so it has been scheduled at application start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        // The default repeat is two hours, 7,200,000 ms, measured on the elapsed-realtime clock.
        assertEquals(2 * 3600_000L, alarm.interval);
        assertEquals("ACTION_ALARM_NOTIFICATION", shadowOf(alarm.operation).getSavedIntent().getAction());
        AlarmUtils.cancelAlarm(ctx);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmShowsTheNextWordOpeningItsDetail() throws Exception {
        Intent tap = fireAlarm();
        assertEquals("com.pelneto.sample.ui.detail.DetailActivity", tap.getComponent().getClassName());
        // Apple is the first word of the chosen group that has favourite 1.
        assertEquals("apple", wordOf(tap));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("apple", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("mean of apple", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void overlayTypeShowsTheWordOverOtherAppsWhenInBackground() throws Exception {
        SharePreUtils.setTypeNotificationVoca(ctx, true);
        // With the overlay type on but drawing over other apps not yet allowed, no notification is
        // posted and the overlay permission settings are opened.
        assertNull(fireAlarm());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        assertNull(fireAlarm());
        // Once drawing is allowed, the firing starts OverlayVocabularyService; the test runs that
        // service itself with the started intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(OverlayVocabularyService.class, start).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(ctx.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View card = windows.get(windows.size() - 1);
        // Book and not apple: the firing that only asked for the permission had already moved the
        // reminder on by one word.
        assertEquals("book", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("mean of book", ((TextView) card.findViewById(R.id.txt_mean)).getText().toString());
    }

    @Test
    public void timeWindowBoundsTheReminders() throws Exception {
        // A window of 13:00–14:00 lies after the shifted noon, so nothing is posted.
        SharePreUtils.saveTimeStartVoca(ctx, "13:00");
        SharePreUtils.saveTimeEndVoca(ctx, "14:00");
        assertNull(fireAlarm());
        // A window of 10:00–11:00 lies before noon, so nothing is posted either.
        SharePreUtils.saveTimeStartVoca(ctx, "10:00");
        SharePreUtils.saveTimeEndVoca(ctx, "11:00");
        assertNull(fireAlarm());
        // With the window back at 10:00–13:00 noon falls inside, so only the switched-off reminder
        // stops the post.
        SharePreUtils.setShowNotificationVoca(ctx, false);
        SharePreUtils.saveTimeEndVoca(ctx, "13:00");
        assertNull(fireAlarm());
    }

    @Test
    public void nextWordWalksTheChosenGroupsAndWrapsAround() throws Exception {
        // Only apple, book and chair qualify: desk's group is not chosen and egg has favourite 0,
        // and after chair the walk wraps to apple.
        String[] expected = {"apple", "book", "chair", "apple", "book"};
        for (String word : expected) {
            assertEquals(word, wordOf(fireAlarm()));
        }
        // With learned words included the pool is apple, book, chair, egg, and index 3 picks egg.
        SharePreUtils.setWordByHeartVoca(ctx, true);
        SharePreUtils.saveIndexNotificationQuote(ctx, 3);
        assertEquals("egg", wordOf(fireAlarm()));
        // With no group chosen there is no word to show, so nothing is posted.
        Application.database.execSQL("update catelog set learn = 0");
        assertNull(fireAlarm());
    }

    @Test
    public void randomWordComesFromTheChosenGroupsAndKeepsTheOrder() throws Exception {
        SharePreUtils.setShowWordRandomVoca(ctx, true);
        SharePreUtils.saveIndexNotificationQuote(ctx, 2);
        Set<String> picked = new HashSet<>();
        // Thirty firings must give more than one distinct word, all from apple, book and chair,
        // while the stored index stays at 2, so random picks do not move it.
        for (int i = 0; i < 30; i++) {
            picked.add(wordOf(fireAlarm()));
        }
        assertTrue(picked.toString(), picked.size() > 1 && new HashSet<>(Arrays.asList("apple", "book", "chair")).containsAll(picked));
        assertEquals(2, SharePreUtils.getIndexNotificationQuote(ctx));
    }

    @Test
    public void intervalIsReadAsHoursAndMinutes() {
        // Each delay is hours and minutes: "00:10" is 10 minutes, "02:00" is 120 and "0:45", with
        // a one-digit hour, is 45.
        String[] delays = {"00:10", "02:00", "0:45"};
        long[] minutes = {10, 120, 45};
        for (int i = 0; i < delays.length; i++) {
            SharePreUtils.saveTimeDelayVoca(ctx, delays[i]);
            AlarmUtils.create(ctx);
            assertEquals(delays[i], minutes[i] * 60_000L, shadowOf(alarms).peekNextScheduledAlarm().interval);
            // Each create replaces the earlier alarm, so one stays scheduled after each round.
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        }
    }
}
