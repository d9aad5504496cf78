/*
 * Robolectric tests of the card screen that Launcher.launch() opens: its two-card pager and
 * settings icon, the lesson sheet behind card 0, and the activity's answers to the storage
 * permission request. The sheet test preloads preferences, a database row and a downloaded file.
 * It starts the SoapStandInServer before launching so the sheet's count request has somewhere to
 * go, then polls the main looper until the server's total replaces the stored one. The helpers
 * click a view and return the intent it started, and the tests check that intent's target class
 * and extras.
 */
package com.pelneto.sample.fresco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.mmin18.widget.RealtimeBlurView;
import com.pelneto.sample.Launcher;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import me.relex.circleindicator.CircleIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.server.SoapStandInServer;

/** MainActivityFresco as the launcher opens it (through SplashScreenActivity). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFrescoTest {

    /**
     * Only lessonSheetCountersAndRows starts a server; the null check in stopServer lets the other
     * tests end without one.
     */
    private SoapStandInServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reads the page straight from the pager's children, which relies on both pages being created
     * and attached in position order; with two pages and ViewPager's default offscreen limit of
     * one, both are.
     */
    private static View card(Activity activity, int position) {
        return ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(position).findViewById(R.id.card_view);
    }

    /**
     * Returns null if the click started no activity; each call consumes the intent it returns from
     * the shadow's queue.
     */
    private static Intent started(Activity activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Two cards, the indicator and the blur view; card 1 and the settings icon open their screens. */
    @Test
    public void cardPagerAndSettings() throws Exception {
        Activity activity = Launcher.launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((CircleIndicator) activity.findViewById(R.id.indicator)).getChildCount());
        assertTrue(activity.findViewById(R.id.blurView) instanceof RealtimeBlurView);
        assertEquals(activity.getString(R.string.str_conversation),
                ((TextView) card(activity, 0).findViewById(R.id.txt_card_title)).getText().toString());
        assertEquals(activity.getString(R.string.str_vocabulary),
                ((TextView) card(activity, 1).findViewById(R.id.txt_card_title)).getText().toString());

        // The intent card 1 started is passed to Launcher.start, and only the type of the
        // resulting activity is checked.
        assertTrue(Launcher.start(started(activity, card(activity, 1))) instanceof CategoryActivity);
        assertTrue(Launcher.start(started(activity, activity.findViewById(R.id.img_setting))) instanceof SettingActivity);
    }

    /** Card 0 opens the lesson sheet; its counters come from the server, preferences, database and files. */
    @Test
    public void lessonSheetCountersAndRows() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
        Activity activity = Launcher.launch();
        // These stored values are what the sheet shows before the server replies, and what the new
        // and page counters below are derived from.
        SharePreUtils.saveTotalLesson(activity, 20);
        SharePreUtils.saveCurrentPageLesson(activity, 2);
        DatabaseHelper.getInstance().insertLesson(new Lesson(7, "0", "Saved", "Sato", "text", true));
        File downloads = new File(MyConstant.FOlDER_PATH, MyConstant.FOLDER_LESSON);
        downloads.mkdirs();
        assertTrue(new File(downloads, "7.html").createNewFile());

        card(activity, 0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView total = sheet.findViewById(R.id.txt_count_topic);
        assertEquals("20", total.getText().toString()); // the saved total, until the count arrives
        // Waits at most 100 rounds of 50 ms, idling the main looper each round so the count posted
        // from the background request is delivered.
        for (int i = 0; i < 100 && !"25".contentEquals(total.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("25", total.getText().toString());
        assertEquals("25", text(sheet, R.id.txt_count_search));
        // 5 is the server's 25 minus the stored total of 20.
        assertEquals("5", text(sheet, R.id.txt_count_new));
        // Saved page 2 over the whole pages of 20 in 25 items, 25 / 20 = 1.
        assertEquals("2/1", text(sheet, R.id.txt_count_page));
        assertEquals("1", text(sheet, R.id.txt_count_save));
        assertEquals("1", text(sheet, R.id.txt_count_favourite));
        // The sheet stores the server total, replacing the 20 saved above.
        assertEquals(25, SharePreUtils.getTotalLesson(activity));

        // Each row starts the lesson list with its own type_data: show-all opens page 1, new
        // carries the 5 new items as count_update, and continue reopens the saved page 2.
        Intent all = started(activity, sheet.findViewById(R.id.layout_show_all));
        assertEquals(LessonActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(0, all.getIntExtra("type_data", -1));
        assertEquals(1, all.getIntExtra("current_page", -1));
        Intent fresh = started(activity, sheet.findViewById(R.id.layout_new));
        assertEquals(1, fresh.getIntExtra("type_data", -1));
        assertEquals(5, fresh.getIntExtra("count_update", -1));
        Intent page = started(activity, sheet.findViewById(R.id.layout_view));
        assertEquals(3, page.getIntExtra("type_data", -1));
        assertEquals(2, page.getIntExtra("current_page", -1));
        assertEquals(6, started(activity, sheet.findViewById(R.id.layout_save_image)).getIntExtra("type_data", -1));
        assertEquals(FileDownloadActivity.class.getName(),
                started(activity, sheet.findViewById(R.id.layout_file_download)).getComponent().getClassName());
        Intent search = started(activity, sheet.findViewById(R.id.layout_search));
        assertEquals(SearchLessonActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(6, search.getIntExtra("type_data", -1));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The storage request at start, and each answer: blocked, denied, no result. */
    @Test
    public void storagePermissionAnswers() throws Exception {
        Activity activity = Launcher.launch();
        // Launching alone asks for storage access, under MyConstant.REQUEST_EXTERNAL_STORAGE.
        assertEquals(MyConstant.REQUEST_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // A denial with no rationale to show (the shadow's default) sends the user to the app's
        // system settings page.
        activity.onRequestPermissionsResult(1, MyConstant.PERMISSIONS_STORAGE, denied);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With a rationale allowed, the same denial shows a message dialog instead, and cancelling
        // it finishes the activity.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, MyConstant.PERMISSIONS_STORAGE, denied);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.str_request_permission_msg), text(message, R.id.txt_msg));
        message.findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());

        // The folder is removed first so that its existence afterwards shows that the empty
        // result, neither granted nor denied, made the activity create it.
        File folder = new File(MyConstant.FOlDER_PATH);
        folder.getParentFile().mkdirs();
        folder.delete();
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(folder.isDirectory());
    }
}
