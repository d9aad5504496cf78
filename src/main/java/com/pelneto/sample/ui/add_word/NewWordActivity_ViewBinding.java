/*
 * Assigns NewWordActivity's tab strip and pager by id from a root view and clears both on unbind.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

/**
 * Binds the tab strip and the pager of NewWordActivity.
 */
public class NewWordActivity_ViewBinding implements Unbinder {
  private NewWordActivity target;

  @UiThread
  public NewWordActivity_ViewBinding(NewWordActivity target) {
    // The window's decor view is the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordActivity_ViewBinding(NewWordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, naming the quoted field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
