/*
 * Tests the vocabulary tab of SettingActivity and the EditGroupActivity it opens, and supplies
 * openSettings and idle to the other settings tests. setUp rebuilds the catelog table with Food
 * (chosen) and Home, adds four words, switches sound and animation off and opens the settings the
 * way a user does, from the home screen. Preference changes are read back through SharePreUtils
 * and alarm changes through Robolectric's AlarmManager shadow. Group editing goes through
 * start-for-result intents whose results are handed back with receiveResult.
 */
package com.pelneto.sample.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.ui.setting.EditGroupActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingVocabularyTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    private SettingActivity settings;
    private View tab;

    /** The way a user gets there: the settings icon of the home screen. */
    static SettingActivity openSettings() {
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        home.findViewById(R.id.img_setting).performClick();
        // The settings icon's click may post its work, so the looper is drained before the started
        // intent is read.
        idle();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted clicks and results of
        // background loads handed to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        Application.database.execSQL("delete from catelog");
        Application.database.execSQL("delete from MyWord");
        Application.database.execSQL("insert into catelog (id, name, learn, position) values (1, 'Food', 1, 0), (2, 'Home', 0, 0)");
        // Each entry is name, groupID, favourite: Food holds apple and bread, with bread at
        // favourite 0, and Home holds desk and lamp.
        Object[][] words = {{"apple", 1, 1}, {"bread", 1, 0}, {"desk", 2, 1}, {"lamp", 2, 1}};
        for (Object[] w : words) {
            Application.database.execSQL("insert into MyWord (name, mean, your_mean, spell, groupID, image, category, favourite)"
                    + " values (?, 'm', '', '', ?, '', 0, ?)", w);
        }
        // Set before openSettings, so these switches start off when the tab is built.
        SharePreUtils.setSoundVoca(ctx, false);
        SharePreUtils.setAnimation(ctx, false);
        settings = openSettings();
        tab = settings.settingVocabularyFragment.getView();
    }

    private void click(int id) {
        tab.findViewById(id).performClick();
        idle();
    }

    @Test
    public void studyAndWordChoicePreferencesAreSaved() {
        assertFalse(((CompoundButton) tab.findViewById(R.id.sb_sound)).isChecked());
        int[] switches = {R.id.sb_sound, R.id.sb_animation, R.id.sb_sound_answer, R.id.sb_show_word_random, R.id.sb_word_by_heart};
        // Each switch is tapped once; sound answer ends false, so it was on before the tap, while
        // the other four end true.
        for (int id : switches) click(id);
        assertTrue(SharePreUtils.isSoundVoca(ctx));
        assertTrue(SharePreUtils.isAnimation(ctx));
        assertFalse(SharePreUtils.isSoundAnswerVoca(ctx));
        assertTrue(SharePreUtils.isShowWordRandomVoca(ctx));
        assertTrue(SharePreUtils.isWordByHeartVoca(ctx));
    }

    @Test
    public void scheduleSwitchTimesAndIntervalReschedule() {
        // Turning the schedule off cancels the alarm and hides the time settings; the second tap
        // turns it back on.
        click(R.id.sb_custom_miui);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_time).getVisibility());
        click(R.id.sb_custom_miui);
        // The 30-minute option reschedules at once with a 30 × 60,000 ms interval.
        click(R.id.rb_m_30);
        assertEquals(30 * 60_000L, shadowOf(alarms).peekNextScheduledAlarm().interval);

        click(R.id.rb_option);
        click(R.id.txt_time_delay);
        Dialog delay = ShadowDialog.getLatestDialog();
        ((NumberPicker) delay.findViewById(R.id.number_picker_hour)).setValue(1);
        ((NumberPicker) delay.findViewById(R.id.number_picker_min)).setValue(5);
        delay.findViewById(R.id.txt_ok).performClick();
        // The delay is saved without zero padding as "1:5", and the alarm repeats every 65
        // minutes.
        assertEquals("1:5", SharePreUtils.getTimeDelayVoca(ctx));
        assertEquals(65 * 60_000L, shadowOf(alarms).peekNextScheduledAlarm().interval);
        SharePreUtils.saveTimeDelayVoca(ctx, "2:0"); // whole hours keep their 0 minutes
        // Reopening and confirming with no change keeps "2:0", so the dialog starts from the saved
        // value.
        click(R.id.txt_time_delay);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals("2:0", SharePreUtils.getTimeDelayVoca(ctx));

        int[] fields = {R.id.txt_time_start, R.id.txt_time_end};
        for (int field : fields) {
            click(field);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Start is set to 7:05 and end to 21:05; both are saved zero-padded, as "07:05" and
            // "21:05".
            picker.updateTime(field == R.id.txt_time_start ? 7 : 21, 5);
            picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        }
        assertEquals("07:05", SharePreUtils.getTimeStartVoca(ctx));
        assertEquals("21:05", ((TextView) tab.findViewById(R.id.txt_time_end)).getText().toString());
        assertEquals("21:05", SharePreUtils.getTimeEndVoca(ctx));
    }

    @Test
    public void overlayTypeAsksForThePermission() {
        CompoundButton type = tab.findViewById(R.id.sb_type_notification);
        // Without permission to draw over other apps, the tap asks for it with a start-for-result
        // intent.
        click(R.id.sb_type_notification);
        ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        // A cancelled answer turns the switch back off and saves false.
        shadowOf(settings).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(type.isChecked());
        assertFalse(SharePreUtils.getTypeNotificationVoca(ctx));

        ShadowSettings.setCanDrawOverlays(true);
        // Clearing first makes the null check below see only what this tap started.
        shadowOf(settings).clearNextStartedActivities();
        click(R.id.sb_type_notification);
        assertTrue(SharePreUtils.getTypeNotificationVoca(ctx));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void reminderGroupsAreChosenInEditGroup() throws Exception {
        TextView chosen = tab.findViewById(R.id.txt_group_name_choice);
        // One group, Food, is chosen at the start.
        assertEquals(ctx.getString(R.string.choice_group_name, "1"), chosen.getText().toString());
        ShadowActivity.IntentForResult edit = openEditGroup();
        EditGroupActivity groups = Robolectric.buildActivity(EditGroupActivity.class, edit.intent).setup().get();
        RecyclerView list = loadedGroups(groups);
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        // Home shows 2 words; Food shows 1, though it holds apple and bread, because bread has
        // favourite 0.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txt_number)).getText().toString().startsWith("2 "));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.txt_number)).getText().toString().startsWith("1 "));
        // Checking Home and confirming marks both groups learn = 1 and closes the screen.
        list.getChildAt(0).findViewById(R.id.cb_choice).performClick();
        groups.findViewById(R.id.layout_add_new).performClick();
        idle();
        assertTrue(groups.isFinishing());
        assertEquals(2, DatabaseUtils.queryNumEntries(Application.database, "catelog", "learn = 1"));

        // Handing the result back refreshes the label to two chosen groups.
        shadowOf(settings).receiveResult(edit.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        idle();
        assertEquals(ctx.getString(R.string.choice_group_name, "2"), chosen.getText().toString());
    }

    @Test
    public void tappingAGroupOpensTheWordList() throws Exception {
        EditGroupActivity groups = Robolectric.buildActivity(EditGroupActivity.class, openEditGroup().intent).setup().get();
        // Row 1 is Food; tapping it opens that group's word list.
        loadedGroups(groups).getChildAt(1).performClick();
        assertEquals("com.pelneto.sample.ui.favourite.FavouriteActivity",
                shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
    }

    private ShadowActivity.IntentForResult openEditGroup() {
        click(R.id.txt_edit);
        return shadowOf(settings).getNextStartedActivityForResult();
    }

    private static RecyclerView loadedGroups(EditGroupActivity groups) throws InterruptedException {
        RecyclerView list = groups.findViewById(R.id.rcDetail);
        // Polls for up to 100 rounds of 20 ms until the adapter has items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        // A RecyclerView has no child views until it is measured and laid out; a 1080 × 1920
        // layout binds the rows getChildAt returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
