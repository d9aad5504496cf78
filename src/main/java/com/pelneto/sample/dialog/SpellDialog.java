/*
 * Lets the user spell a word on an on-screen keypad and returns the text to DialogMessageListener.
 * onCreate inflates the layout, fills a flow layout with one key per entry of the array_spell
 * resource, and attaches the view. Each key goes through OnClickSpell, which edits tvSpell; the
 * positive button closes the dialog and hands tvSpell's text back.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

public class SpellDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvPositive;
    private TextView tvSpell;
    private TextView tvTitle;
    private String title;
    private FlowLayout predicateLayout;
    private Activity mActivity;
    private DialogMessageListener dialogMessageListener;
    private OnClickSpell onClickSpell;

    public SpellDialog(Activity activity, String title, DialogMessageListener dialogMessageListener) {
        super(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setCancelable(false);
        // Passing true here also makes the dialog cancelable, undoing the line above, so back and
        // outside touches close it without calling the listener.
        this.setCanceledOnTouchOutside(true);
        onClickSpell = new OnClickSpell();
        View mViewDialog = inflater.inflate(R.layout.dialog_spell, null);

        tvCancel = (TextView) mViewDialog.findViewById(R.id.tv_cancel);
        tvPositive = (TextView) mViewDialog.findViewById(R.id.tv_positive);
        tvTitle = (TextView) mViewDialog.findViewById(R.id.tv_title);
        tvSpell = (TextView) mViewDialog.findViewById(R.id.tv_spell);
        predicateLayout = (FlowLayout) mViewDialog.findViewById(R.id.flow_word);

        // Keys are added to the inflated tree before it is attached by addContentView below.
        generateSpellView();
        tvTitle.setText(title);
        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        this.addContentView(mViewDialog, new WindowManager.LayoutParams(1024, 1024));
    }

    private void generateSpellView() {
        String spell[] = mActivity.getResources().getStringArray(R.array.array_spell);

        for (int i = 0; i < spell.length; i++) {
            TextView tv = new TextView(mActivity);
            // Each key is 90 by 90 pixels with 8 on every side, so neighbouring keys sit 16 apart
            // and wrap when a row is full.
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(90, 90);
            lp.bottomMargin = 8;
            lp.leftMargin = 8;
            lp.rightMargin = 8;
            lp.topMargin = 8;
            tv.setPadding(0, 0, 0, 0);
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            tv.setText(spell[i]);
            tv.setBackgroundResource(R.drawable.selector_item_spell);
            tv.setSingleLine(true);
            tv.setOnClickListener(onClickSpell);
            predicateLayout.addView(tv, lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_positive:
                // The text is read after dismiss; the views still hold it, so this order loses no
                // input.
                this.dismiss();
                dialogMessageListener.returnSpelling(tvSpell.getText().toString());
                break;
        }
    }

    public interface DialogMessageListener {
        void returnSpelling(String contentSpelling);
    }

    /**
     * A key labelled "del" removes the last character, so "cat" becomes "ca" and an empty text
     * stays empty; any other label is appended, so "ca" plus "t" gives "cat".
     */
    class OnClickSpell implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String text = ((TextView) v).getText().toString();
            if (text.equals("del")) {
                String str = tvSpell.getText().toString();
                if (str.length() > 0) {
                    str = str.substring(0, str.length() - 1);
                    tvSpell.setText(str);
                }
            } else {
                tvSpell.setText(tvSpell.getText().toString() + text);
            }
        }
    }
}
