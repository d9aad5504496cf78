/*
 * Connects MainActivityFresco to its layout: it assigns the image view, pager, blur view and
 * app-name text view by id, and routes taps on the settings icon to the activity's onClick. The
 * activity-only constructor uses the window's decor view as the root for these lookups. unbind
 * nulls the activity fields and removes the click listener, and it can run only once.
 */
package com.pelneto.sample.ui.fresco;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.pelneto.sample.R;

public class MainActivityFresco_ViewBinding implements Unbinder {
  private MainActivityFresco target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View imgSettingView;

  public MainActivityFresco_ViewBinding(MainActivityFresco target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityFresco_ViewBinding(final MainActivityFresco target, View source) {
    this.target = target;

    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    // The settings icon gets no field of its own and is looked up only so that its click can be
    // forwarded.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before its reset
    // runs on the next frame, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivityFresco target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgView = null;
    target.pager = null;
    target.blurView = null;
    target.txtAppName = null;

    // Removing the listener stops the view from holding the anonymous listener, which keeps a
    // reference to the activity.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
  }
}
