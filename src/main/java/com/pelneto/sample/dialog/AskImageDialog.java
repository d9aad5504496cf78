/*
 * Shows a centered, full-width dialog with no title that puts the given vocabulary's name into an
 * HTML message about a missing image. Its one bound action reports type 1 to the listener and then
 * closes the dialog. ButterKnife fills the two view fields while onCreate runs.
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
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;

public class AskImageDialog extends Dialog {
    private Context context;
    private DialogListener dialogListener;
    private Vocabulary vocabulary;

    public interface DialogListener {
        void onConfirm(int type);
    }

    @BindView(R.id.tvUpdateNow)
    TextView tvUpdateNow;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    public AskImageDialog(Context context, Vocabulary vocabulary, DialogListener dialogListener) {
        super(context);
        // The context is kept for the string lookup in onCreate.
        this.context = context;
        this.dialogListener = dialogListener;
        this.vocabulary = vocabulary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask_image);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding runs after setContentView, so both required views already exist in the layout.
        ButterKnife.bind(this);

        Window w = this.getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = w.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        w.setBackgroundDrawableResource(android.R.color.transparent);

        // This later call wins, so the dialog ends up cancelable.
        setCancelable(true);

        // The name is put into the format string first, and fromHtml then parses the finished
        // markup.
        tvDescription.setText(CommonUtil.fromHtml(String.format(context.getString(R.string.missing_image_description), vocabulary.name)));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvUpdateNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUpdateNow:
                dialogListener.onConfirm(1);
                dismiss();
                break;
            default:
                dismiss();
        }
    }
}
