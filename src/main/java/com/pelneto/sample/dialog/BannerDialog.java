/*
 * Shows a full-screen, cancelable dialog that displays a fixed HTML message above a code input
 * field and three actions. Each action reports a type number and a code string through
 * DialogListener. Cancel sends 0, contact sends 1 with the trimmed input, and send-email sends 2.
 * Cancel and send-email close the dialog, while contact leaves it open. ButterKnife fills the view
 * fields while onCreate runs.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.CommonUtil;

public class BannerDialog extends Dialog {
    private Context context;
    private String mMessage;
    private String mTitle;
    private String mOK;
    private String mYes;
    private String mNo;
    private DialogListener dialogListener;

    /**
     * Receives the action type (0, 1 or 2) and a code, which is empty for every type except 1.
     */
    public interface DialogListener {
        void onConfirm(int type, String code);
    }

    /**
     * The field named tvOK holds the view whose id is tvCancel.
     */
    @BindView(R.id.tvCancel)
    TextView tvOK;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    /**
     * HTML markup with entities and inline span styles, turned into styled text once in onCreate.
     */
    private String message = "<p>\u0110\u1ec3 \u0111\u1ea3m b\u1ea3o s\u1ef1 ph&aacute;t tri\u1ec3n c\u1ee7a \u1ee9ng d\u1ee5ng \u0111\u01b0\u1ee3c tr\u1ecdn v\u1eb9n c\u0169ng nh\u01b0 \u0111&oacute;ng g&oacute;p c\u1ee7a ch&uacute;ng t&ocirc;i. Ch&uacute;ng t&ocirc;i bu\u1ed9c ph\u1ea3i g\u1eafn qu\u1ea3ng c&aacute;o tr&ecirc;n \u1ee9ng d\u1ee5ng. Ch&uacute;ng t&ocirc;i bi\u1ebft \u0111i\u1ec1u \u0111&oacute; s\u1ebd l&agrave;m cho b\u1ea1n c\u1ea3m th\u1ea5y kh&oacute; ch\u1ecbu v&agrave; \u0111\u1ed9 tr\u1ea3i nghi\u1ec7m s\u1ebd gi\u1ea3m b\u1edbt ph\u1ea7n n&agrave;o. Ch&uacute;ng t&ocirc;i r\u1ea5t l\u1ea5y l&agrave;m ti\u1ebfc v&agrave; mong b\u1ea1n th&ocirc;ng c\u1ea3m.</p>\n" +
            "<p>Tuy nhi&ecirc;n ch&uacute;ng t&ocirc;i c&oacute; h\u1ed7 tr\u1ee3 lo\u1ea1i b\u1ecf qu\u1ea3ng c&aacute;o tr&ecirc;n \u1ee9ng d\u1ee5ng b\u1eb1ng c&aacute;ch b\u1ea1n c&oacute; th\u1ec3 chuy\u1ec3n kho\u1ea3n th&ocirc;ng qua <span style=\"color: #339966;\"><strong>momo (khuy\u1ebfn kh&iacute;ch)</strong></span> ho\u1eb7c <span style=\"color: #339966;\"><strong>g\u1eedi m&atilde; s\u1ed1 th\u1ebb c&agrave;o (Viettel, Vietnammobile)</strong></span>. N\u1ebfu b\u1ea1n quan t&acirc;m th&igrave; c&oacute; th\u1ec3 g\u1eedi email qua <span style=\"color: #339966;\"><strong>lienhe@mail.example</strong></span> v\u1edbi ti&ecirc;u \u0111\u1ec1 \"B\u1ecf qu\u1ea3ng c&aacute;o\" ho\u1eb7c li&ecirc;n h\u1ec7 qua sdt <span style=\"color: #339966;\"><strong>0900000000</strong></span>. Sau khi nh\u1eadn \u0111\u01b0\u1ee3c th&ocirc;ng tin chuy\u1ec3n kho\u1ea3n ho\u1eb7c m&atilde; th\u1ebb c&agrave;o ch&uacute;ng t&ocirc;i s\u1ebd g\u1eedi cho b\u1ea1n m&atilde; k&iacute;ch ho\u1ea1t lo\u1ea1i b\u1ecf qu\u1ea3ng c&aacute;o sau.</p>\n" +
            "<p>Tr\u01b0\u1eddng h\u1ee3p b\u1ea1n kh&ocirc;ng mu\u1ed1n b\u1ecf ph&iacute; ra \u0111\u1ec3 lo\u1ea1i b\u1ecf qu\u1ea3ng c&aacute;o th&igrave; c\u0169ng kh&ocirc;ng sao c\u1ea3. Ch&uacute;ng t&ocirc;i s\u1eb5n s&agrave;ng g\u1eedi cho<span style=\"color: #339966;\"><strong> b\u1ea1n file apk m&agrave; kh&ocirc;ng c&oacute; qu\u1ea3ng c&aacute;o</strong> </span>trong \u0111&oacute;. b\u1ea1n c&oacute; th\u1ec3 g\u1eedi email lienhe@mail.example v\u1edbi ti&ecirc;u \u0111\u1ec1 \"Free \u1ee9ng d\u1ee5ng\". Hy v\u1ecdng b\u1ea1n th&iacute;ch \u1ee9ng d\u1ee5ng n&agrave;y v&agrave; mang l\u1ea1i ch&uacute;t ni\u1ec1m vui nho nh\u1ecf trong cu\u1ed9c s\u1ed1ng.</p>\n" +
            "<p>C&aacute;m \u01a1n b\u1ea1n</p>";

    public BannerDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar before the content view is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_banner);
        // Binding has to follow setContentView so the required views can be found.
        ButterKnife.bind(this);

        Window w = this.getWindow();
        // Both dimensions match the parent, so the dialog fills the screen, unlike AskImageDialog,
        // which only wraps its height.
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams wlp = w.getAttributes();
        wlp.gravity = Gravity.CENTER;

        setCancelable(true);
        // fromHtml turns the markup into styled text, so tags and entities are not shown
        // literally.
        tvMessage.setText(CommonUtil.fromHtml(message));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tvCancel, R.id.tvSendEmail, R.id.tvContact})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel reports type 0 with an empty code, then closes.
            case R.id.tvCancel:
                dialogListener.onConfirm(0, "");
                dismiss();
                break;
            // The text is trimmed, so an input of "  abc " reports "abc". There is no dismiss
            // here, so the dialog stays open after the callback.
            case R.id.tvContact:
                dialogListener.onConfirm(1, etCode.getText().toString().trim());
                break;
            // Send-email reports type 2 with an empty code and closes, the same as cancel but with
            // a different type.
            case R.id.tvSendEmail:
                dialogListener.onConfirm(2, "");
                dismiss();
                break;
        }
    }
}
