/*
 * Binds the tab bar, pager and image view of SettingActivity and makes tv_close call Close. Unbind
 * clears those references and the listener again.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvCloseView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's type differs, so a layout
    // change surfaces when the activity binds.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'Close'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Close();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;

    // The click listener is detached as well, so tv_close no longer holds a reference to the
    // cleared target.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
