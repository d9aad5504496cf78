/*
 * Full-screen chooser for a learning mode. Each of seven layouts reports a fixed number from 0 to
 * 6 to the listener, and any tap, including one on the close image, ends with the dialog
 * dismissed. onCreate inflates the layout, registers the dialog itself as click listener on those
 * views and the close image, and uses Picasso to load a blurred, center-cropped picture into
 * imgView. Back cancels the dialog without any callback.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class LearnWordDialog extends Dialog implements View.OnClickListener {
    private Context context;


    private Activity mActivity;
    private ImageView imgView;


    private LinearLayout layoutMean;
    private LinearLayout layoutName;
    private LinearLayout layoutWritten;
    private LinearLayout layoutWrittenType2;
    private LinearLayout layoutImage1;
    private LinearLayout layoutImage2;
    private LinearLayout layoutImage3;

    private DialogMessageListener dialogMessageListener;
    private ImageSelector imgClose;
    private EditText etName;

    public LearnWordDialog(Activity mActivity, DialogMessageListener dialogMessageListener) {
        super(mActivity, R.style.CustomDialog);
        this.mActivity = mActivity;
        this.dialogMessageListener = dialogMessageListener;
        context = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_learn_word, null);

        etName = (EditText) view.findViewById(R.id.et_add_category);
        // onClick keys off view ids and not field names, so layout_learn_word_name yields 0
        // whichever field holds it.
        layoutMean = (LinearLayout) view.findViewById(R.id.layout_learn_word_name);
        layoutName = (LinearLayout) view.findViewById(R.id.layout_learn_word_mean);
        layoutWritten = (LinearLayout) view.findViewById(R.id.layout_learn_word_written);
        layoutWrittenType2 = (LinearLayout) view.findViewById(R.id.layout_learn_word_written_type_2);
        layoutImage1 = (LinearLayout) view.findViewById(R.id.layout_learn_image_1);
        layoutImage2 = (LinearLayout) view.findViewById(R.id.layout_learn_image_2);
        // This field holds the view with id layout_learn_image_7, which onClick maps to 6.
        layoutImage3 = (LinearLayout) view.findViewById(R.id.layout_learn_image_7);
        imgClose = (ImageSelector) view.findViewById(R.id.img_close);
        imgView = (ImageView) view.findViewById(R.id.img_view);
        layoutMean.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutWritten.setOnClickListener(this);
        layoutWrittenType2.setOnClickListener(this);
        layoutImage1.setOnClickListener(this);
        layoutImage2.setOnClickListener(this);
        layoutImage3.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // -1 by -1 means MATCH_PARENT in both directions, so the content fills the window.
        addContentView(view, new WindowManager.LayoutParams(-1, -1));
        // The Uri is built from this file path string; Picasso resizes and crops the image to 200
        // by 350 before the blur transformation runs. It shows white while loading and the
        // black_overlay color if the load fails.
        Uri imageUri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.get()
                .load(imageUri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(context))
                .into(imgView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view's id to its mode number; for example a tap on layout_learn_image_2
        // calls returnTypeLearnWord(5) and then reaches the dismiss below.
        switch (v.getId()) {
            case R.id.layout_learn_word_name:
                dialogMessageListener.returnTypeLearnWord(0);
                break;
            case R.id.layout_learn_word_mean:
                dialogMessageListener.returnTypeLearnWord(1);
                break;
            case R.id.layout_learn_word_written:
                dialogMessageListener.returnTypeLearnWord(2);
                break;
            case R.id.layout_learn_word_written_type_2:
                dialogMessageListener.returnTypeLearnWord(3);
                break;
            case R.id.layout_learn_image_1:
                dialogMessageListener.returnTypeLearnWord(4);
                break;
            case R.id.layout_learn_image_2:
                dialogMessageListener.returnTypeLearnWord(5);
                break;
            case R.id.layout_learn_image_7:
                dialogMessageListener.returnTypeLearnWord(6);
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
        // Runs after every branch, so any tap closes the dialog, and the listener has already been
        // called by this point.
        dismiss();

    }


    public interface DialogMessageListener {
        /**
         * type is one of 0 to 6, as assigned by id in onClick.
         */
        void returnTypeLearnWord(int type);
    }
}
