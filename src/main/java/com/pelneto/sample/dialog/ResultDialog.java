/*
 * Scores a quiz list and shows the counts of correct and wrong answers plus a circular percentage.
 * onCreate inflates the layout, wires clicks to onClick, attaches the view, then fills the counts
 * from getResult. The positive and cancel buttons report true or false to DialogMessageListener
 * and close; back and outside touches do not close it.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultDialog extends Dialog implements View.OnClickListener {
    private String mMessage;
    private TextView tvCorrect, tvWrong;
    private TextView tvPositive, tvCancel;
    private Activity mActivity;
    private DialogMessageListener dialogMessageListener;
    private Context context;
    private List<Word> wordList;
    private CheckBox cbNotShowAgain;
    /**
     * Chooses the field each answer is compared with in getResult: name when true, mean when
     * false.
     */
    private boolean isComparesUsingName;
    private CircleProgress circleProgress;
    private TableRow trCorrect, trWrong;

    public ResultDialog(Activity activity, List<Word> list, boolean isComparesUsingName,
            DialogMessageListener dialogMessageListener) {
        super(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
        this.wordList = list;
        this.isComparesUsingName = isComparesUsingName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // Inflated without a parent and attached below with addContentView at a fixed 1024 by 1024
        // pixels.
        View mViewDialog = inflater.inflate(R.layout.dialog_result, null);
        tvPositive = (TextView) mViewDialog.findViewById(R.id.tv_positive);
        tvCancel = (TextView) mViewDialog.findViewById(R.id.tv_cancel);
        tvCorrect = (TextView) mViewDialog.findViewById(R.id.tv_correct_anwser);
        tvWrong = (TextView) mViewDialog.findViewById(R.id.tv_wrong_anwser);
        circleProgress = (CircleProgress) mViewDialog.findViewById(R.id.circle_progress);
        trCorrect = mViewDialog.findViewById(R.id.tr_correct);
        trWrong = mViewDialog.findViewById(R.id.tr_wrong);

        trWrong.setOnClickListener(this);
        trCorrect.setOnClickListener(this);

        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature comes just before this; once content is added, Android rejects
        // feature requests.
        this.addContentView(mViewDialog, new WindowManager.LayoutParams(1024, 1024));
        int[] intResult = getResult();
        // Appending "" passes a String, because setText(int) would treat the count as a resource
        // id.
        tvCorrect.setText(intResult[0] + "");
        tvWrong.setText(intResult[1] + "");
        // An empty list also lands here, since 0 equals 0, so it shows 100 instead of dividing by
        // zero.
        if (intResult[0] == wordList.size()) {
            circleProgress.setProgress(100);
        } else {
            // Float division then truncation: 7 correct of 9 gives 77.77..., shown as 77.
            int percent = (int) (((((float) intResult[0] / wordList.size() * 100))));
            circleProgress.setProgress(percent);
        }

    }

    // Back key is ignored; the dialog closes only through its buttons.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({ R.id.tv_positive, R.id.tv_cancel, R.id.tr_correct, R.id.tr_wrong }) @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Row clicks reach here but take no action.
            case R.id.tr_correct:

                break;
            case R.id.tr_wrong:
                break;
            // The listener hears the choice before the dialog closes.
            case R.id.tv_positive:
                dialogMessageListener.returnValue(true);
                ResultDialog.this.dismiss();
                break;
            case R.id.tv_cancel:
                dialogMessageListener.returnValue(false);
                ResultDialog.this.dismiss();
                break;
        }
    }

    /**
     * Returns {correct, wrong}; they always sum to the list size. The trimmed answer must equal
     * name or mean ignoring case, as the typing quiz checks it; a null yourAnswer throws.
     */
    private int[] getResult() {
        int correctAnswer = 0, wrongAnswer = 0;
        for (Word word : wordList) {
            if (word.yourAnswer.trim()
                    .equalsIgnoreCase(isComparesUsingName ? word.name : word.mean)) {
                correctAnswer++;
            } else {
                wrongAnswer++;
            }
        }
        int[] intResult = new int[2];
        intResult[0] = correctAnswer;
        intResult[1] = wrongAnswer;
        return intResult;
    }

    public interface DialogMessageListener {
        void returnValue(boolean result);
    }
}
