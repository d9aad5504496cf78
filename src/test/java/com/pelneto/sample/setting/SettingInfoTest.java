/*
 * Tests the info tab of SettingActivity, opened through the home screen by
 * SettingVocabularyTest.openSettings and reached as settingInfoFragment's view. click taps a
 * control, drains the main looper and returns the next activity the settings screen started. The
 * tests check the version and developer texts; the share, rate, report and other-apps intents,
 * where share and report come wrapped in a chooser whose EXTRA_INTENT holds the real one; and the
 * activation dialog's handling of bad codes.
 */
package com.pelneto.sample.setting;

import static com.pelneto.sample.setting.SettingVocabularyTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The info tab of the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoTest {
    private SettingActivity settings;
    private View tab;

    @Before
    public void setUp() {
        settings = SettingVocabularyTest.openSettings();
        tab = settings.settingInfoFragment.getView();
    }

    private Intent click(int id) {
        tab.findViewById(id).performClick();
        idle();
        // Returns null when the tap started nothing; each call takes one started intent, so a
        // later call sees the next one.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void versionAndDeveloperAreShown() {
        // The version text is str_version filled in with "1".
        assertEquals(settings.getString(R.string.str_version, "1"), ((TextView) tab.findViewById(R.id.txt_version)).getText().toString());
        assertEquals(settings.getString(R.string.str_developer), ((TextView) tab.findViewById(R.id.txt_develper)).getText().toString());
    }

    @Test
    public void shareRateReportAndOtherAppsOpenTheirIntents() {
        Intent share = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.pelneto.sample"));
        // Rating opens the market link itself, with no chooser around it.
        assertEquals("market://details?id=com.pelneto.sample", click(R.id.btn_rating).getDataString());
        Intent mail = click(R.id.btn_report).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(settings.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(click(R.id.btn_other).getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void wrongOrEmptyActivationCodeIsRefused() {
        click(R.id.btn_banner_ad);
        Dialog banner = ShadowDialog.getLatestDialog();
        String[] codes = {"00000000", ""};
        for (String code : codes) {
            // Reset for each attempt, so the latest toast is the one from this code.
            ShadowToast.reset();
            ((EditText) banner.findViewById(R.id.et_code)).setText(code);
            banner.findViewById(R.id.tvContact).performClick();
            idle();
            // Both an eight-digit code and an empty one get the same refusal toast, leave the app
            // inactive and keep the dialog open.
            assertEquals("Mã kích hoạt không hợp lệ!", ShadowToast.getTextOfLatestToast());
            assertFalse(SharePreUtils.isActiveCode(settings));
            assertTrue(banner.isShowing());
        }
        // The contact mail is wrapped in a chooser; its body starts with the app-ID label, and the
        // banner section stays visible while the app is inactive.
        banner.findViewById(R.id.tvSendEmail).performClick();
        idle();
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(" ID ứng dụng: "));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_banner).getVisibility());
    }
}
