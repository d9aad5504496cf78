/*
 * Tests the conversation tab of the settings: quote notifications, server push subscription,
 * background music, background images, lesson font size and the download of every topic image.
 * setUp switches quote notifications and background images off in the preferences before the tab
 * is built, so those switches start off. click taps a control, drains the looper and returns the
 * latest dialog; pick sets the sheet's NumberPicker and confirms with OK. topicQueue reads
 * Firebase's pending topic operations from its shared preferences.
 */
package com.pelneto.sample.setting;

import static com.pelneto.sample.setting.SettingVocabularyTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.firebase.FirebaseApp;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** The "conversation" tab of the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingQuoteTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private View tab;

    @Before
    public void setUp() {
        // Written before openSettings, so the tab reads these values when it is built.
        SharePreUtils.setShowNotificationQuote(ctx, false);
        SharePreUtils.saveSetBackgroundQuote(ctx, false);
        tab = SettingVocabularyTest.openSettings().settingQuoteFragment.getView();
    }

    private Dialog click(int id) {
        tab.findViewById(id).performClick();
        idle();
        // When the tap opens no dialog, this is whatever dialog was shown last; callers that use
        // the result tap controls that do open one.
        return ShadowDialog.getLatestDialog();
    }

    private void pick(Dialog sheet, int value) {
        ((NumberPicker) sheet.findViewById(R.id.number_picker)).setValue(value);
        // Confirming is what saves the picked value; the cancel path is tested apart.
        sheet.findViewById(R.id.btnOK).performClick();
    }

    @Test
    public void quoteNotificationsAreSetUp() {
        // The notification options stay hidden while quote notifications are off; picking 3 turns
        // them on, saves the count and shows the options.
        assertEquals(View.GONE, tab.findViewById(R.id.layout_notification).getVisibility());
        pick(click(R.id.tb_show_notifcation), 3);
        assertTrue(SharePreUtils.isShowNotificationQuote(ctx));
        assertEquals(3, SharePreUtils.getNumberInfoQuote(ctx));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_notification).getVisibility());
        click(R.id.btn_count_info).findViewById(R.id.btnCancel).performClick(); // editing the count cancelled
        assertTrue(SharePreUtils.isShowNotificationQuote(ctx));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_notification).getVisibility());
        // Turning vibration on also runs a 1000 ms vibration at once.
        click(R.id.tb_vibrate);
        assertTrue(SharePreUtils.isVibrate(ctx));
        assertEquals(1000, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /**
     * Firebase's pending topic (un)subscriptions, "S!all" / "U!all". Firebase keeps its store in
     * statics made with the first test's context, which Robolectric keeps between tests.
     */
    public static String topicQueue() {
        // Returns the empty string when nothing is queued.
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
    }

    @Test
    public void serverPushFollowsTheSwitch() {
        // Subscription starts on, so one tap turns it off, saves false and queues an unsubscribe
        // from "all"; endsWith allows for entries left by earlier tests.
        click(R.id.tb_notification_server);
        assertFalse(SharePreUtils.isSubscribe(ctx));
        String queue = topicQueue();
        assertTrue(queue, queue.endsWith("U!all"));
    }

    @Test
    public void backgroundMusicChoiceIsSavedAndRestartOffered() {
        Dialog music = click(R.id.btn_music);
        // Choosing music 2 and confirming saves both its name and its radio button id, shows the
        // name on the button and opens a close-app message.
        music.findViewById(R.id.rb_music_2).performClick();
        music.findViewById(R.id.btnOK).performClick();
        idle();
        assertEquals("Nhạc 2", SharePreUtils.getNameMusicQuote(ctx));
        assertEquals(R.id.rb_music_2, SharePreUtils.getIdMusicQuote(ctx));
        assertEquals("Nhạc 2", ((Button) tab.findViewById(R.id.btn_music)).getText().toString());
        assertEquals(ctx.getString(R.string.str_close_app),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        // Turning sound off saves false and hides the music options.
        click(R.id.tb_sound);
        assertFalse(SharePreUtils.getSoundQuote(ctx));
        assertEquals(View.GONE, tab.findViewById(R.id.layout_music).getVisibility());
    }

    @Test
    public void backgroundImagesAreSetUpOrCancelled() {
        // Cancelling the sheet leaves background images off; picking 4 then turns them on and
        // shows 4 on the count button.
        click(R.id.tb_background).findViewById(R.id.btnCancel).performClick();
        assertFalse(SharePreUtils.getSetBackgroundQuote(ctx));
        pick(click(R.id.tb_background), 4);
        assertTrue(SharePreUtils.getSetBackgroundQuote(ctx));
        assertEquals(4, SharePreUtils.getNumberInfoBackgroundQuote(ctx));
        assertEquals("4", ((Button) tab.findViewById(R.id.btn_count_background)).getText().toString());
    }

    @Test
    public void lessonFontSizeIsSaved() {
        // The picked font size is saved and shown as the button's text.
        pick(click(R.id.btn_font_size), 18);
        assertEquals(18, SharePreUtils.getSizeFont(ctx));
        assertEquals("18", ((Button) tab.findViewById(R.id.btn_font_size)).getText().toString());
    }

    @Test
    public void allTopicImagesAreFetchedWithProgress() throws Exception {
        SoapStandInServer server = SoapStandInServer.startAndPointJvm();
        try {
            assertEquals("Tải về", ((Button) tab.findViewById(R.id.btn_download)).getText().toString());
            // The first dialog asks to confirm; OK starts the download and shows the progress
            // dialog taken just below.
            click(R.id.btn_download).findViewById(R.id.btnOK).performClick();
            idle();
            Dialog progress = ShadowDialog.getLatestDialog();
            // Polls for up to 200 rounds of 25 ms, about 5 seconds, until the progress dialog
            // closes.
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(25);
                idle();
            }
            assertFalse(progress.isShowing());
            // The final count reads 25/25 and the circle is at 100, so all 25 topics were fetched.
            assertEquals("25/25", ((TextView) progress.findViewById(R.id.txt_count)).getText().toString());
            assertEquals(100, ((CircleProgress) progress.findViewById(R.id.circle_progress)).getProgress());
            for (int n = 1; n <= 25; n++) { // each topic's file holds its own picture, img<n> being 10+n wide
                // decodeFile gives null for a missing or unreadable file, so a missing image fails
                // the test at getWidth.
                Bitmap saved = BitmapFactory.decodeFile(MyConstant.FOlDER_PATH_IMAGE + "/img" + n + "DLMARKER.jpg");
                assertEquals(10 + n, saved.getWidth());
            }
        } finally {
            server.stop();
        }
    }
}
