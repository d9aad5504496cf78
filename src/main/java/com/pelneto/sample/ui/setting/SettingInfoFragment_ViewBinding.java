/*
 * Connects SettingInfoFragment to its layout by storing four looked-up views in the fragment's
 * fields and giving six clickable views listeners that all call the fragment's onClick(View). The
 * constructor does every lookup once against the given root view. unbind() clears those fields and
 * removes every click listener. It may run only once per binding, because a second call throws.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class SettingInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null value means the bindings are already cleared.
   */
  private SettingInfoFragment target;

  /**
   * The clickable views are kept here rather than on the fragment so that unbind() can still reach
   * them to remove their listeners.
   */
  private View btnOther;

  private View btnShare;

  private View btnReport;

  private View btnRating;

  private View btnLogoutFacebook;

  private View btnBannerAd;

  public SettingInfoFragment_ViewBinding(final SettingInfoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with this id or the view is not of the given
    // class, so a layout that loses one of these views fails at bind time. The quoted field name
    // appears in that error.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtDeveloper = Utils.findRequiredViewAsType(source, R.id.txt_develper, "field 'txtDeveloper'", TextView.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", LinearLayout.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onClick'");
    btnOther = view;
    // The debouncing listener ignores a click that comes too soon after another. All six listeners
    // forward to the same target.onClick, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    btnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rating, "method 'onClick'");
    btnRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_facebook, "method 'onClick'");
    btnLogoutFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_banner_ad, "method 'onClick'");
    btnBannerAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.txtDeveloper = null;
    target.layoutBanner = null;
    target.tvBannerTitle = null;

    // Each listener is removed before its reference is dropped, so the view stops calling a
    // fragment whose fields are now null.
    btnOther.setOnClickListener(null);
    btnOther = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
    btnReport.setOnClickListener(null);
    btnReport = null;
    btnRating.setOnClickListener(null);
    btnRating = null;
    btnLogoutFacebook.setOnClickListener(null);
    btnLogoutFacebook = null;
    btnBannerAd.setOnClickListener(null);
    btnBannerAd = null;
  }
}
