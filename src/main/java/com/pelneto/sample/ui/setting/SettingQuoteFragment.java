/*
 * Settings screen for quote notifications, sound, backgrounds, font size and an image download. It
 * mirrors stored preferences into switches and buttons and writes changes back through
 * SharePreUtils. work() restores the stored values, shows or hides each option panel, and only
 * then attaches the switch listeners in events(). Turning on a switch that owns a panel opens a
 * bottom dialog: the panel becomes visible only when that dialog's OK is pressed, while Cancel
 * turns the switch back off if the panel is still hidden. Button taps reach the same dialogs
 * through onClick. The download path runs a confirm dialog, then a progress dialog, then
 * ProgressDownloadTask, saving each image it receives.
 */
package com.pelneto.sample.ui.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.ProgressDownloadTask;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * Registers itself as the click listener for the value buttons, so the single switch in onClick
 * routes each button to its dialog.
 */
public class SettingQuoteFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tb_show_notifcation)
    SwitchButton tbShowNotification;
    @BindView(R.id.tb_vibrate)
    SwitchButton tbVibrate;
    @BindView(R.id.tb_sound)
    SwitchButton tbSound;
    @BindView(R.id.tb_show_all)
    SwitchButton tbShowAll;
    @BindView(R.id.tb_type_show)
    SwitchButton tbTypeShow;
    @BindView(R.id.tb_random)
    SwitchButton tbRandom;
    @BindView(R.id.tb_notification_server)
    SwitchButton tbNotificationServer;
    @BindView(R.id.tb_notification_quote)
    SwitchButton tbNotificationQuote;

    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_count_info)
    Button btnCountInfo;
    @BindView(R.id.layout_notification)
    LinearLayout layoutNotification;
    private BottomDialog pageDialog;
    /**
     * Holds the progress dialog of the current download so the task's finish callback and the
     * cancel button can dismiss it; each new download replaces it.
     */
    private BottomDialog progressDownloadDialog;

    @BindView(R.id.btn_music)
    Button btnMusic;
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;

    @BindView(R.id.btn_ringtone)
    Button btnRingTone;

    @BindView(R.id.btn_time_ring_tone)
    Button btnTimeRingTone;

    @BindView(R.id.tb_background)
    SwitchButton tbSetBackground;
    @BindView(R.id.layout_set_background)
    LinearLayout layoutSetBackground;
    @BindView(R.id.tb_show_all_backgroud)
    SwitchButton tbShowAllBackground;
    @BindView(R.id.tb_random_backgroud)
    SwitchButton tbRandomBackground;
    @BindView(R.id.btn_count_background)
    Button btnCountBackground;

    @BindView(R.id.btn_font_size)
    Button btnFontSize;

    @BindView(R.id.layout_notification_quote)
    LinearLayout layoutNotificationQuote;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_quote;
    }



    /**
     * Restores the stored settings into the views, then wires the switch listeners.
     */
    @Override
    protected void work() {
        super.work();

        // Switch states are set here, before events() adds any listener, so loading preferences
        // does not reopen dialogs, vibrate or call subscribeFCM.
        tbShowNotification.setChecked(SharePreUtils.isShowNotificationQuote(getActivity()));
        tbVibrate.setChecked(SharePreUtils.isVibrate(getActivity()));
        tbSound.setChecked(SharePreUtils.getSoundQuote(getActivity()));
        tbShowAll.setChecked(SharePreUtils.getShowAllQuote(getActivity()));
        tbTypeShow.setChecked(SharePreUtils.getTypeNotificationQuote(getActivity()));
        tbRandom.setChecked(SharePreUtils.isShowWordRandomQuote(getActivity()));
        tbNotificationServer.setChecked(SharePreUtils.isSubscribe(getActivity()));

        // The "" + prefix turns the int into a String so setText(CharSequence) is chosen;
        // setText(int) would treat the number as a resource id and look it up.
        btnCountInfo.setText("" + SharePreUtils.getNumberInfoQuote(getActivity()));
        btnCountBackground.setText("" + SharePreUtils.getNumberInfoBackgroundQuote(getActivity()));

        btnMusic.setText(SharePreUtils.getNameMusicQuote(getActivity()));

        String timeRingTone = SharePreUtils.getTimeRingToneQuote(getActivity());
        btnTimeRingTone.setText(timeRingTone);

        btnRingTone.setText(SharePreUtils.getNameSoundQuote(getActivity()));

        btnFontSize.setText("" + SharePreUtils.getSizeFont(getActivity()));
        tbSetBackground.setChecked(SharePreUtils.getSetBackgroundQuote(getActivity()));
        tbShowAllBackground.setChecked(SharePreUtils.getBackgroundShowAllQuote(getActivity()));
        tbRandomBackground.setChecked(SharePreUtils.getBackgroundRandomQuote(getActivity()));

        tbNotificationQuote.setChecked(SharePreUtils.isNotificationQuote(getActivity()));

        // Each updateControl* method takes "hide" as its argument, hence the negation: a checked
        // switch shows its panel and an unchecked one hides it.
        updateControl(!tbShowNotification.isChecked());
        updateControlSetBackground(!tbSetBackground.isChecked());
        updateControlSetMusic(!tbSound.isChecked());
        updateControlNotificationQuote(!tbNotificationQuote.isChecked());

        events();

    }

    /**
     * Only the value buttons get click listeners here; switch listeners are attached in events()
     * once the stored states are loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnDownload.setOnClickListener(this);
        btnCountBackground.setOnClickListener(this);
        btnCountInfo.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnRingTone.setOnClickListener(this);
        btnTimeRingTone.setOnClickListener(this);
        btnFontSize.setOnClickListener(this);

    }

    /**
     * Inverted flag: true hides the notification panel and false shows it. The next two methods
     * apply the same rule to their own panels.
     */
    private void updateControl(boolean isCheck) {
        if (isCheck) {
            layoutNotification.setVisibility(View.GONE);
        } else {
            layoutNotification.setVisibility(View.VISIBLE);
        }
    }

    private void updateControlSetBackground(boolean isCheck) {
        if (isCheck) {
            layoutSetBackground.setVisibility(View.GONE);
        } else {
            layoutSetBackground.setVisibility(View.VISIBLE);
        }
    }

    private void updateControlSetMusic(boolean isCheck) {
        if (isCheck) {
            layoutMusic.setVisibility(View.GONE);
        } else {
            layoutMusic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same inverted rule for the daily-quote panel; unlike its three siblings this one is public.
     */
    public void updateControlNotificationQuote(boolean isCheck) {
        if (isCheck) {
            layoutNotificationQuote.setVisibility(View.GONE);
        } else {
            layoutNotificationQuote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the switch listeners; each one persists its own flag, and some also open a dialog
     * or call out to other helpers.
     */
    private void events() {

        tbShowNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on does not show the panel yet: showNotificationDialog shows
                // it on OK, or unchecks the switch again on Cancel.
                if (isChecked) {
                    showNotificationDialog();
                } else {
                    updateControl(true);
                }
                // The flag is saved at once, before the dialog is answered; a later Cancel reverts
                // it because setChecked(false) re-enters this listener with false.
                SharePreUtils.setShowNotificationQuote(getActivity(), isChecked);
            }
        });

        tbVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Gives a 1000 ms sample vibration when the option is enabled;
                    // getSystemService can return null, hence the check before vibrating.
                    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (v != null)
                        v.vibrate(1000);
                }
                SharePreUtils.setVibrate(getActivity(), isChecked);
            }
        });

        tbShowAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveShowAllQuote(getActivity(), isChecked);
            }
        });

        tbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same confirm pattern as the notification switch, except that here the flag is
                // saved before the music dialog opens.
                SharePreUtils.saveSoundQuote(getActivity(), isChecked);
                if (isChecked) {
                    showDialogMusic();
                } else {
                    updateControlSetMusic(true);
                }
            }
        });


        tbRandom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setShowWordRandomQuote(getActivity(), isChecked);
            }
        });

        tbTypeShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setTypeNotificationQuote(getActivity(), isChecked);
            }
        });


        tbShowAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveShowAllQuote(getActivity(), isChecked);
            }
        });

        tbSetBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on opens the background-count dialog, whose OK reveals the panel and
                // whose Cancel unchecks this switch again.
                if (isChecked) {
                    showDialogSetBackground();
                } else {
                    updateControlSetBackground(true);
                }
                SharePreUtils.saveSetBackgroundQuote(getActivity(), isChecked);
            }
        });
        tbShowAllBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveBackgroundShowAllQuote(getActivity(), isChecked);
            }
        });
        tbRandomBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.saveBackgroundRandomQuote(getActivity(), isChecked);
            }
        });

        tbNotificationServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreUtils.setSubscribe(getActivity(), isChecked);
                // The stored flag and the subscription call always receive the same value.
                CommonUtil.subscribeFCM(isChecked);
            }
        });

        tbNotificationQuote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved first. Unlike the other panels, this one is shown immediately,
                // with no confirm dialog.
                SharePreUtils.setNotificationQuote(getActivity(), isChecked);
                if (isChecked) {
                    updateControlNotificationQuote(false);

                    // canDrawOverlays only exists from API 23. Without the overlay permission, the
                    // user is told why and offered the system settings page.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getActivity())) {
                        DialogFactory.getInstance().showDialogOK(getActivity(), getActivity().getString(R.string.str_request_permission_draw), new DialogListener() {
                            @Override
                            public void isActionYes(boolean isOk) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The package: URI opens the overlay page for this app. The
                                    // request goes through the activity, so the result with code
                                    // 3344 arrives in the activity's onActivityResult, not this
                                    // fragment's.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                                    getActivity().startActivityForResult(intent, 3344);
                                }
                            }
                        });
                        // startDailyQuote runs right away in both branches, without waiting for
                        // the permission to be granted.
                        startDailyQuote();
                    } else {
                        startDailyQuote();
                    }

                } else {
                    updateControlNotificationQuote(true);
                }
            }
        });

    }

    /**
     * Expects the stored ring-tone time as two colon-separated integers.
     */
    private void startDailyQuote() {

        // Only parses the stored "HH:mm" time; nothing is scheduled here
        String objectTime = SharePreUtils.getTimeRingToneQuote(getActivity());
        // A stored value with no colon leaves tempTime with one element, so tempTime[1] throws;
        // non-numeric parts throw NumberFormatException.
        String tempTime[] = objectTime.split(":");

        int hour = Integer.parseInt(tempTime[0]);
        int minute = Integer.parseInt(tempTime[1]);


    }

    /**
     * Routes each value button to its dialog; views not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_count_info:
                showNotificationDialog();
                break;
            case R.id.btn_count_background:
                showDialogSetBackground();
                break;
            case R.id.btn_download:
                showDialogConfirmDownload();
                break;
            case R.id.btn_font_size:
                showFontSizeDialog();
                break;

            case R.id.btn_music:

                showDialogMusic();
                break;
            case R.id.btn_time_ring_tone:
                // A stored "07:05" becomes hour 7 and minute 5, so the picker opens at the saved
                // time; the parsing rules match startDailyQuote.
                String objectTime = SharePreUtils.getTimeRingToneQuote(getActivity());
                String tempTime[] = objectTime.split(":");
                showTimeRingToneDialog(Integer.parseInt(tempTime[0]), Integer.parseInt(tempTime[1]));
                break;
        }
    }


    /**
     * Opens a time picker at the given time and stores the chosen time as the new ring-tone time.
     */
    private void showTimeRingToneDialog(int hour, int minute) {
        TimePickerDialog mTimePicker;
        // The final true argument selects 24-hour mode, so selectedHour runs from 0 to 23 and
        // matches the HH part that is stored.
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, selectedMinute);
                calendar.set(Calendar.SECOND, 0);

                // %02d pads each part to two digits, so 7 and 5 become "07:05", the form the
                // split-based parsing elsewhere expects.
                btnTimeRingTone.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));

                // The saved string is read back from the button, so the stored value and the
                // displayed text are the same.
                SharePreUtils.setTimeRingTone(getActivity(), btnTimeRingTone.getText().toString());
                startDailyQuote();
            }
        }, hour, minute, true);
        mTimePicker.show();
    }

    /**
     * Lets the user pick how many quotes to show; it is used both when enabling notifications and
     * when editing the count.
     */
    private void showNotificationDialog() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_info_notifi_layout, null);

        NumberPicker numberPicker = customView.findViewById(R.id.number_picker);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOk = customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        txtMsg.setText(getActivity().getString(R.string.str_notification_msg));
        // The picker starts at the stored count; the new value is saved only on OK.
        numberPicker.setValue(SharePreUtils.getNumberInfoQuote(getActivity()));
        // This local shadows the pageDialog field; the anonymous listeners capture the local, so
        // it must stay effectively final. setCancelable(false) is passed so the dialog closes
        // through its buttons, where the switch state is settled.
        BottomDialog pageDialog = new BottomDialog.Builder(getActivity())

                .setCancelable(false)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden panel means the switch was just being turned on, not edited; unchecking
                // it makes its listener save false and keep the panel hidden. When the dialog was
                // opened from btnCountInfo with the panel already visible, the switch stays on.
                if (layoutNotification.getVisibility() != View.VISIBLE) {
                    tbShowNotification.setChecked(false);
                }
                if (getActivity() == null) return;
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK saves the count, shows it on btnCountInfo and reveals the panel, so a later
                // Cancel from the count button leaves the switch on.
                SharePreUtils.saveNumberInfoQuote(getActivity(), numberPicker.getValue());
                btnCountInfo.setText("" + numberPicker.getValue());
                updateControl(false);
                if (getActivity() == null) return;
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Lets the user pick one of three tracks; the choice is persisted by the radio-group listener,
     * and OK only updates the view.
     */
    private void showDialogMusic() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_music_layout, null);

        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOk = customView.findViewById(R.id.btnOK);

        RadioGroup rgMusic = customView.findViewById(R.id.rg_music);
        RadioButton rbMusic1 = customView.findViewById(R.id.rb_music_1);
        RadioButton rbMusic2 = customView.findViewById(R.id.rb_music_2);
        RadioButton rbMusic3 = customView.findViewById(R.id.rb_music_3);

        BottomDialog pageDialog = new BottomDialog.Builder(getActivity())

                .setCancelable(false)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutMusic.getVisibility() != View.VISIBLE) {
                    // Same revert rule as the notification dialog: if the music panel was not yet
                    // visible, the sound switch is turned back off.
                    tbSound.setChecked(false);
                }
                if (getActivity() == null) return;
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label comes from whichever radio button is checked; the id and name were
                // already saved by the rgMusic listener below.
                btnMusic.setText(((RadioButton) customView.findViewById(rgMusic.getCheckedRadioButtonId())).getText());
                updateControlSetMusic(false);
                if (getActivity() != null && pageDialog != null) {
                    pageDialog.dismiss();
                }
                // After a music change the user is asked to close the app. The callback ends the
                // process with killProcess and System.exit, whatever isOk holds.
                DialogFactory.getInstance().showDialogOK(getActivity(), getActivity().getString(R.string.str_close_app), new DialogListener() {
                    @Override
                    public void isActionYes(boolean isOk) {

                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);



                    }
                });

            }
        });

        // Registered before the initial check below, so that check also fires it and saves the
        // preselected button's id and name as soon as the dialog opens, even if it is then
        // cancelled.
        rgMusic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = customView.findViewById(group.getCheckedRadioButtonId());

                // A cleared group reports -1 as its checked id and finds no view, so nothing is
                // saved in that case.
                if (radioButton != null) {
                    SharePreUtils.saveIdMusicQuote(getActivity(), radioButton.getId());
                    SharePreUtils.saveNameMusicQuote(getActivity(), radioButton.getText().toString());
                }
            }
        });

        // 0 counts as no saved choice. A stored id is used only if it resolves to a RadioButton
        // inside this group; otherwise the first option is selected.
        int idMusic = SharePreUtils.getIdMusicQuote(getActivity());

        if (idMusic != 0 && rgMusic.findViewById(idMusic) instanceof RadioButton) {
            rgMusic.check(idMusic);
        } else {
            rbMusic1.setChecked(true);
        }


    }

    /**
     * Same count dialog as showNotificationDialog, reusing its layout with the background message
     * and writing the background count instead.
     */
    private void showDialogSetBackground() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_info_notifi_layout, null);

        NumberPicker numberPicker = customView.findViewById(R.id.number_picker);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOk = customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        txtMsg.setText(getActivity().getString(R.string.str_set_background_msg));
        numberPicker.setValue(SharePreUtils.getNumberInfoBackgroundQuote(getActivity()));
        BottomDialog setBackgroundDialog = new BottomDialog.Builder(getActivity())

                .setCancelable(false)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the background panel is still hidden, the switch was being turned on, so it
                // is unchecked again, and its listener saves false.
                if (layoutSetBackground.getVisibility() != View.VISIBLE) {
                    tbSetBackground.setChecked(false);
                }
                if (getActivity() == null) return;
                if (setBackgroundDialog != null) {
                    setBackgroundDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtils.saveNumberInfoBackGroundQuote(getActivity(), numberPicker.getValue());
                btnCountBackground.setText("" + numberPicker.getValue());
                updateControlSetBackground(false);
                if (getActivity() == null) return;
                if (setBackgroundDialog != null) {
                    setBackgroundDialog.dismiss();
                }
            }
        });
    }

    /**
     * No switch belongs to font size, so Cancel only dismisses, and OK saves the picker value and
     * shows it on btnFontSize.
     */
    private void showFontSizeDialog() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_font_size_layout, null);

        NumberPicker numberPicker = customView.findViewById(R.id.number_picker);
        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOk = customView.findViewById(R.id.btnOK);

        numberPicker.setValue(SharePreUtils.getSizeFont(getActivity()));
        BottomDialog pageDialog = new BottomDialog.Builder(getActivity())

                .setCancelable(false)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreUtils.saveSizeFont(getActivity(), numberPicker.getValue());
                btnFontSize.setText("" + numberPicker.getValue());
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks for confirmation before the download and starts it on OK.
     */
    private void showDialogConfirmDownload() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_message_layout, null);

        Button btnCancel = customView.findViewById(R.id.btnCancel);
        Button btnOk = customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        // The size is getTotalTopic * 80 / 1024 in integer arithmetic, so any fraction is dropped:
        // 500 topics give 40000 / 1024 = 39.
        txtMsg.setText(String.format(getActivity().getString(R.string.str_download_confirm), "" + SharePreUtils.getTotalTopic(getActivity()) * 80 / 1024));
        BottomDialog pageDialog = new BottomDialog.Builder(getActivity())
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opens, and the download starts, before this confirm dialog
                // is dismissed.
                showDialogProgressDownload();
                if (getActivity() == null) return;
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a progress dialog and runs ProgressDownloadTask, updating the ring and counter for
     * each item the task reports.
     */
    private void showDialogProgressDownload() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.bottomdialog_download_layout, null);

        Button btnCancel = customView.findViewById(R.id.btnCancel);
        final CircleProgress circleProgress = customView.findViewById(R.id.circle_progress);
        final TextView txtCount = customView.findViewById(R.id.txt_count);

        // Stored in the field, not a local, so the task's finish callback and the cancel button
        // both reach the dialog of this download.
        progressDownloadDialog = new BottomDialog.Builder(getActivity())
                .setCancelable(false)
                .setCustomView(customView).show();

        final ProgressDownloadTask progressDownloadTask = new ProgressDownloadTask(new ProgressDownloadTask.CallBackTask() {
            @Override
            public void value(Bitmap bitmap, String path, int total, int index) {

                // index is widened to float first, so this is not integer division. Index 3 of
                // total 8 gives 0.375, then 37.5, and the cast gives 37. With total 0 the float
                // division does not throw, and 0/0 yields NaN, which casts to 0.
                float per = index;
                per = per / total;
                per = per * 100;

                circleProgress.setProgress((int) per);
                txtCount.setText(index + "/" + total);

                // An image is saved only when both the bitmap and the path arrive; the progress
                // display advances either way.
                if (bitmap != null && path != null) {
                    CommonUtil.onSaveImage(getActivity(), path, bitmap);

                }


            }

            @Override
            public void finish() {
                // Returns early when the fragment is detached, since getActivity() is then null.
                if (getActivity() == null) return;
                if (progressDownloadDialog != null) {
                    progressDownloadDialog.dismiss();
                }


            }
        });

        progressDownloadTask.execute();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A task that is already finished needs no cancel, and the button then does
                // nothing. cancel(true) also asks a running task to be interrupted.
                if (progressDownloadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    progressDownloadTask.cancel(true);
                    if (getActivity() != null && progressDownloadDialog != null) {
                        progressDownloadDialog.dismiss();
                    }

                    // Cancelling a running download leads to the same close-app prompt as a music
                    // change, which ends the process.
                    DialogFactory.getInstance().showDialogOK(getActivity(), getActivity().getString(R.string.str_close_app), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isOk) {

                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);


                        }
                    });
                }

            }
        });
    }

}
