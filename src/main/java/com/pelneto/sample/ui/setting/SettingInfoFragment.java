/*
 * Info page of the settings screen. It shows the app's version code and developer text, and turns
 * button taps into share, rating, report email, other-apps and banner-dialog actions. work fills
 * the texts and hides the banner section once an activation flag is stored. The banner dialog
 * either checks an entered code against one computed by CommonUtil, storing the flag and offering
 * to exit the app on a match, or starts an email carrying the device's Android ID.
 */
package com.pelneto.sample.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.BannerDialog;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class SettingInfoFragment extends BaseFragment {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.txt_develper)
    TextView txtDeveloper;
    @BindView(R.id.layout_banner)
    LinearLayout layoutBanner;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    BannerDialog bannerDialog;

    @Override
    protected void work() {
        super.work();
        // The version code is turned into a string and placed into the str_version format; for
        // example, code 15 fills the format with "15".
        txtVersion.setText(String.format(getActivity().getString(R.string.str_version), "" + CommonUtil.getVersionCode(getActivity())));
        txtDeveloper.setText(R.string.str_developer);
        // Guarded so a fragment no longer attached to a context skips the preference read.
        if (getContext() != null) {
            if (SharePreUtils.isActiveCode(getContext())) {
                tvBannerTitle.setVisibility(View.GONE);
                layoutBanner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({2131361912, 2131361918, 2131361915, 2131361914, 2131361910, 2131361902})
    public void onClick(View view) {
        // A tapped id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.btn_share:
                CommonUtil.onShare(getActivity());
                break;
            case R.id.btn_rating:
                CommonUtil.onRating(getActivity());
                break;
            case R.id.btn_report:
                CommonUtil.sendEmail(getActivity(), getActivity().getString(R.string.app_name), 200);
                break;
            case R.id.btn_other:
                CommonUtil.onOtherApp(getActivity());
                break;
            case R.id.btn_banner_ad:
                showBannerDialog();
                break;

        }
    }


    private void showBannerDialog() {
        bannerDialog = new BannerDialog(getContext(), new BannerDialog.DialogListener() {
            @Override
            public void onConfirm(int type, String activeCode) {
                if (type == 1) {
                    // The flag is stored only when the input equals CommonUtil's computed code and
                    // is not blank; any other input shows a toast.
                    if (CommonUtil.createActiveCode(getContext()).equals(activeCode) && !activeCode.equals("")) {
                        SharePreUtils.setActiveCode(getContext(), true);
                        if (bannerDialog != null) bannerDialog.dismiss();
                        DialogFactory.showOneButtonDialog(getActivity(), "Kích hoạt thành công",
                                "Chúc mừng bạn đã nhập mã kích hoạt thành công, bây giờ ứng dụng đã được loại bỏ quảng cáo, " +
                                        "vui lòng đóng ứng dụng và mở lại. " +
                                        "Nếu trong quá trình sử dụng có gặp phải vấn đề gì vui lòng gửi lại email cho chúng tôi. Trân trọng ",
                                "Đồng ý", new DialogListener() {
                                    @Override
                                    public void isActionYes(boolean isYes) {
                                        // Confirming ends the whole process, so on the next start
                                        // work reads the stored flag and hides the banner section.
                                        if (isYes) System.exit(0);
                                    }
                                });
                    }
                    else {
                        Toast.makeText(getContext(), "Mã kích hoạt không hợp lệ!", Toast.LENGTH_SHORT).show();
                    }

                } else if (type == 2) {
                    // Type 2 opens an email whose body carries the Android ID from CommonUtil; any
                    // other type does nothing.
                    CommonUtil.sendEmail(getActivity(), " Bỏ Quảng Cáo - " + getContext().getString(R.string.app_name), 122, " ID ứng dụng: " + CommonUtil.getAndroidID(getContext()));
                }
            }
        });
        if (bannerDialog != null) bannerDialog.show();
    }

}
