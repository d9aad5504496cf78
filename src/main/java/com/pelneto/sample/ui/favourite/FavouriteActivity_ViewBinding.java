/*
 * Binds FavouriteActivity's tab layout, pager, image and clear-all views, looked up from a source
 * view, and sends clicks on the clear-all view to onClearAll through a debouncing listener. Unbind
 * nulls all four fields and removes that listener.
 */
package com.pelneto.sample.ui.favourite;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

public class FavouriteActivity_ViewBinding implements Unbinder {
  private FavouriteActivity target;

  private View imgClearAllView;

  public FavouriteActivity_ViewBinding(FavouriteActivity target) {
    // The decor view is used as the root here, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FavouriteActivity_ViewBinding(final FavouriteActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // This lookup throws if the view is absent, and the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onClearAll'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    // The view is kept here so that unbind can remove the click listener after the target's field
    // has been cleared.
    imgClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAll();
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;
    target.imgClearAll = null;

    imgClearAllView.setOnClickListener(null);
    imgClearAllView = null;
  }
}
