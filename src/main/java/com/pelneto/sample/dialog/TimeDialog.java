/*
 * Lets the user pick an hour and minute, starting from the value stored by SharePreUtils, and
 * returns the choice as text to TimeDialogLister. ButterKnife binds the pickers after
 * setContentView; onCreate then parses the stored time, sets the minute floor and both values, and
 * keeps the floor in step with the hour. Only OK closes the dialog.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog extends Dialog {

    @BindView(R.id.number_picker_hour)
    NumberPicker mpHour;
    @BindView(R.id.number_picker_min)
    NumberPicker mpMin;
    @BindView(R.id.txt_ok)
    TextView TVok;
    private String mTitle, mMessage, mYes, mNo, mOK;
    private Context context;
    private TimeDialogLister dialogListener;

    public TimeDialog(Context context, TimeDialogLister yesNoDialogCallBack) {
        super(context);
        this.context = context;
        this.dialogListener = yesNoDialogCallBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        // The stored value is split at ":" and both parts parsed as ints, so "1:30" gives hour 1
        // and minute 30; a value without a colon or with non-digits throws here.
        String[] strTime = SharePreUtils.getTimeDelayVoca(context).split(":");
        int mHour = Integer.parseInt(strTime[0]);
        int mMin = Integer.parseInt(strTime[1]);
        // The minute floor is set before the values: minute 0 is allowed only when the stored hour
        // is nonzero, so 0:0 cannot be picked and a stored 0:0 opens as 0:1.
        mpMin.setMinValue(mHour == 0 ? 1 : 0);
        mpHour.setValue(mHour);
        mpMin.setValue(mMin);
        mpHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (newVal == 0) {
                    mpMin.setMinValue(1);
                } else {
                    mpMin.setMinValue(0);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface TimeDialogLister {
        public void time(String strTime);
    }

    @OnClick(R.id.txt_ok) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ok:
                // No zero padding, so hour 1 and minute 5 give "1:5", the same shape the split
                // above reads back.
                dialogListener.time(mpHour.getValue() + ":" + mpMin.getValue());
                TimeDialog.this.dismiss();
                break;
        }
    }
}
