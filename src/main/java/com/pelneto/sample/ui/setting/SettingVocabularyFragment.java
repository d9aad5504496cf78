/*
 * Shows and edits the vocabulary settings: sound, animation and answer-sound switches, a
 * notification switch with start and end times, and a repeat delay chosen from three presets or a
 * custom time. It also shows how many learned categories there are. work() loads every saved value
 * from SharePreUtils into the views. The listener methods then write each user change back, and
 * when the notification switch or the delay changes they create or cancel the alarm through
 * AlarmUtils. Listeners are detached while saved values are pushed into the views. Results from
 * the group editor and the overlay-permission screen arrive in onActivityResult.
 */
package com.pelneto.sample.ui.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.alarm.AlarmUtils;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.TimeDialog;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Calendar;

/**
 * The fragment is itself the listener for the switches, the delay radio group and the edit link,
 * and each callback branches on the view id or the checked id.
 */
public class SettingVocabularyFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.sb_sound)
    SwitchButton tbShowSound;
    @BindView(R.id.sb_animation)
    SwitchButton tbShowAnimation;
    @BindView(R.id.sb_sound_answer)
    SwitchButton tbSoundAnswer;
    @BindView(R.id.sb_type_notification)
    SwitchButton tbTypeNotification;
    @BindView(R.id.txt_group_name_choice)
    TextView txtGroupNameChoice;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    /**
     * This switch is bound from sb_custom_miui, but it is the notification switch: its state is
     * saved as the show-notification setting, drives setControl, and creates or cancels the alarm.
     */
    @BindView(R.id.sb_custom_miui)
    SwitchButton tbShowNotification;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.txt_time_start)
    TextView txtTimeStart;
    /**
     * rbOption is the custom-delay choice. The other three radio buttons are presets stored as
     * "02:00", "00:30" and "00:10".
     */
    @BindView(R.id.rb_option)
    RadioButton rbOption;
    @BindView(R.id.rb_h_2)
    RadioButton rbH2;
    @BindView(R.id.rb_m_30)
    RadioButton rbM30;
    @BindView(R.id.rb_m_10)
    RadioButton rbM10;
    @BindView(R.id.txt_time_delay)
    TextView txtTimeDelay;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.sb_word_by_heart)
    SwitchButton tbWordByHeart;
    @BindView(R.id.sb_show_word_random)
    SwitchButton tbShowWordRandom;
    @BindView(R.id.layout_set_time)
    LinearLayout layoutSetTime;
    @BindView(R.id.layout_auto_spell)
    LinearLayout layoutAutoSpell;
    @BindView(R.id.imgView)
    ImageView imgView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_vocabulary;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        events();
        // Listeners are removed before the setChecked calls below so that restoring saved values
        // does not fire onCheckedChanged. If it fired, it would write the same values back, create
        // or cancel the alarm, or open the overlay-permission screen.
        tbShowSound.setOnCheckedChangeListener(null);
        tbShowAnimation.setOnCheckedChangeListener(null);
        tbSoundAnswer.setOnCheckedChangeListener(null);
        tbTypeNotification.setOnCheckedChangeListener(null);
        tbShowNotification.setOnCheckedChangeListener(null);
        tbWordByHeart.setOnCheckedChangeListener(null);
        tbShowWordRandom.setOnCheckedChangeListener(null);
        rgTime.setOnCheckedChangeListener(null);

        tbShowSound.setChecked(SharePreUtils.isSoundVoca(getActivity()));
        tbSoundAnswer.setChecked(SharePreUtils.isSoundAnswerVoca(getActivity()));
        tbTypeNotification.setChecked(SharePreUtils.getTypeNotificationVoca(getActivity()));
        tbShowNotification.setChecked(SharePreUtils.isShowNotificationVoca(getActivity()));
        tbWordByHeart.setChecked(SharePreUtils.isWordByHeartVoca(getActivity()));
        tbShowWordRandom.setChecked(SharePreUtils.isShowWordRandomVoca(getActivity()));
        tbShowAnimation.setChecked(SharePreUtils.isAnimation(getActivity()));

        // The dependent controls follow the restored switch. For example, if notifications were
        // saved as off, the time and delay controls are disabled and layoutTime is hidden.
        setControl(tbShowNotification.isChecked());
        txtTimeEnd.setText(SharePreUtils.getTimeEndVoca(getActivity()));
        txtTimeStart.setText(SharePreUtils.getTimeStartVoca(getActivity()));
        boolean checkedOption = SharePreUtils.isTimeDelayOptionVoca(getActivity());
        layoutSetTime.setVisibility(checkedOption ? View.VISIBLE : View.GONE);
        // For a preset delay, the matching button is chosen by comparing the stored string, so a
        // stored value such as "01:00" leaves no button checked. For the custom option, rbOption
        // is checked and the stored delay is shown as text.
        if (!checkedOption) {
            String timeDelay = SharePreUtils.getTimeDelayVoca(getActivity());
            if (timeDelay.equals("00:10")) {
                rbM10.setChecked(true);
            } else if (timeDelay.equals("00:30")) {
                rbM30.setChecked(true);
            } else if (timeDelay.equals("02:00")) {
                rbH2.setChecked(true);
            }
        } else {
            rbOption.setChecked(true);
            txtTimeDelay.setText(SharePreUtils.getTimeDelayVoca(getActivity()));
        }
        txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name), "" + getCountCagegory()));

        tbShowSound.setOnCheckedChangeListener(this);
        tbShowAnimation.setOnCheckedChangeListener(this);
        tbSoundAnswer.setOnCheckedChangeListener(this);
        tbTypeNotification.setOnCheckedChangeListener(this);
        tbShowNotification.setOnCheckedChangeListener(this);
        tbWordByHeart.setOnCheckedChangeListener(this);
        tbShowWordRandom.setOnCheckedChangeListener(this);
        // Listeners are attached again only after every view shows its stored state, so from here
        // on each toggle is a user change and gets saved.
        rgTime.setOnCheckedChangeListener(this);

        displayAutoSpell(layoutAutoSpell);
    }

    /**
     * Get Count Catelog learn
     */
    private int getCountCagegory() {
        // The count is the cursor's row count for Catelog rows with learn = 1, which is 0 when no
        // rows match.
        Cursor popCur = Application.database.rawQuery("select * from Catelog where learn = 1", null);

        return popCur.getCount();
    }

    /**
     * Control view
     *
     * @param visibility whether the notification controls are enabled and the time layout shown
     */
    private void setControl(boolean visibility) {
        tbTypeNotification.setEnabled(visibility);
        txtTimeEnd.setEnabled(visibility);
        txtTimeStart.setEnabled(visibility);
        rbOption.setEnabled(visibility);
        rbH2.setEnabled(visibility);
        rbM30.setEnabled(visibility);
        rbM10.setEnabled(visibility);
        txtTimeDelay.setEnabled(visibility);
        tbWordByHeart.setEnabled(visibility);
        tbShowWordRandom.setEnabled(visibility);
        txtEdit.setEnabled(visibility);
        // GONE is used so the hidden time section takes up no layout space.
        if (visibility) {
            layoutTime.setVisibility(View.VISIBLE);
        } else {
            layoutTime.setVisibility(View.GONE);
        }
    }

    private void events() {
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        // When TimeDialog returns a custom delay, it is shown, saved and the alarm is recreated
        // straight away, without waiting for a radio change.
        txtTimeDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimeDialog(getActivity(), new TimeDialog.TimeDialogLister() {
                    @Override
                    public void time(String time) {
                        txtTimeDelay.setText(time);
                        SharePreUtils.saveTimeDelayVoca(getActivity(), time);
                        AlarmUtils.create(getActivity());
                    }
                }).show();
            }
        });

        txtTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved start time seeds the picker by splitting on ':'. For example, "07:30"
                // gives hour 7 and minute 30. The final true selects 24-hour mode. Parsing expects
                // two numeric parts.
                String[] time = SharePreUtils.getTimeStartVoca(getActivity()).split(":");
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, sHour);
                        cal.set(Calendar.MINUTE, sMinute);
                        cal.set(Calendar.SECOND, 0);
                        txtTimeStart.setText(CommonUtil.formatNumber(sHour) + ":" + CommonUtil.formatNumber(sMinute));
                        // The saved value is read back from the view, so the stored time is
                        // exactly the text that is shown.
                        SharePreUtils.saveTimeStartVoca(getActivity(), txtTimeStart.getText().toString());
                    }
                }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
            }
        });

        txtTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same seeding as the start time, using the saved end time.
                String[] time = SharePreUtils.getTimeEndVoca(getActivity()).split(":");
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, sHour);
                        cal.set(Calendar.MINUTE, sMinute);
                        cal.set(Calendar.SECOND, 0);
                        txtTimeEnd.setText(CommonUtil.formatNumber(sHour) + ":" + CommonUtil.formatNumber(sMinute));
                        SharePreUtils.saveTimeEndVoca(getActivity(), txtTimeEnd.getText().toString());
                    }
                }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group count comes from the "Count" extra of EditGroupActivity's result, and defaults
        // to 0 if the extra is missing.
        if (requestCode == MyConstant.EDIT_GROUP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == MyConstant.EDIT_GROUP_ACTIVITY_RESULT_CODE) {
                int count = data.getIntExtra("Count", 0);
                txtGroupNameChoice.setText(String.format(getString(R.string.choice_group_name), "" + count));
            }
        } else if (requestCode == 1234) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Listeners are attached by now, so setChecked goes through onCheckedChanged. If
                // permission was refused, the switch flips from true to false and false is saved.
                // If permission was granted, the switch is already on and nothing fires. Below M,
                // nothing happens.
                if (Settings.canDrawOverlays(getActivity())) {
                    tbTypeNotification.setChecked(true);
                } else {
                    tbTypeNotification.setChecked(false);
                }
            }
        }
    }

    @OnClick({R.id.txt_edit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_edit:
                // Opening the editor for a result lets onActivityResult refresh the group count
                // when it returns.
                startActivityForResult(new Intent(getActivity(),
                        EditGroupActivity.class), MyConstant.EDIT_GROUP_ACTIVITY_REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its new state straight to its own preference. Ids not listed here
        // fall through to default and do nothing.
        switch (buttonView.getId()) {
            case R.id.sb_sound:
                SharePreUtils.setSoundVoca(getActivity(), isChecked);
                break;
            case R.id.sb_animation:
                SharePreUtils.setAnimation(getActivity(), isChecked);
                break;
            case R.id.sb_sound_answer:
                SharePreUtils.setSoundAnswerVoca(getActivity(), isChecked);
                break;
            case R.id.sb_type_notification:
                SharePreUtils.setTypeNotificationVoca(getActivity(), isChecked);
                if (isChecked) {
                    // Turning the switch on saves true first. Then, on M and later, if this
                    // package cannot draw overlays, the system permission screen opens and the
                    // answer is handled in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(getActivity())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                            startActivityForResult(intent, 1234);
                        }
                    }
                }
                break;
            case R.id.sb_custom_miui:
                SharePreUtils.setShowNotificationVoca(getActivity(), isChecked);
                // The switch saves its state, enables or disables the dependent controls, and
                // either creates the alarm (on) or cancels it (off).
                setControl(isChecked);
                if (isChecked) {
                    AlarmUtils.create(getActivity());
                } else {
                    AlarmUtils.cancelAlarm(getActivity());
                }
                break;
            case R.id.sb_word_by_heart:
                SharePreUtils.setWordByHeartVoca(getActivity(), isChecked);
                break;
            case R.id.sb_show_word_random:
                SharePreUtils.setShowWordRandomVoca(getActivity(), isChecked);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_option:
                layoutSetTime.setVisibility(View.VISIBLE);
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), true);
                // The custom delay is saved from the shown text only if that text is non-empty and
                // splits into exactly two parts. For example, "01:15" is saved and the alarm is
                // recreated. With empty text, only the custom flag is stored.
                String timeDelay = txtTimeDelay.getText().toString();
                if (!TextUtils.isEmpty(timeDelay)) {
                    String[] time = timeDelay.split(":");
                    if (time.length == 2) {
                        SharePreUtils.saveTimeDelayVoca(getActivity(), timeDelay);
                        AlarmUtils.create(getActivity());
                    }
                }
                break;
            case R.id.rb_h_2:
                layoutSetTime.setVisibility(View.GONE);
                // Each preset hides the custom-time row, stores its fixed string, clears the
                // custom flag and recreates the alarm. These are the same strings that work()
                // compares against when it restores the selection.
                SharePreUtils.saveTimeDelayVoca(getActivity(), "02:00");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                AlarmUtils.create(getActivity());
                break;
            case R.id.rb_m_30:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(getActivity(), "00:30");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                AlarmUtils.create(getActivity());
                break;
            case R.id.rb_m_10:
                layoutSetTime.setVisibility(View.GONE);
                SharePreUtils.saveTimeDelayVoca(getActivity(), "00:10");
                SharePreUtils.setTimeDelayOptionVoca(getActivity(), false);
                AlarmUtils.create(getActivity());
                break;

            default:
                break;
        }
    }
}
