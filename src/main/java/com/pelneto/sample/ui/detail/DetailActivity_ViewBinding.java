/*
 * Connects DetailActivity's layout views and click handlers. The constructor looks up six required
 * views and assigns them into the activity's fields, then routes the back, edit and sound buttons
 * to onFinishActivity. unbind reverses all of this, and calling it a second time throws.
 */
package com.pelneto.sample.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View btnBackView;

  private View btnEditView;

  private View btnSoundView;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // The single-argument form searches the activity's whole window, so the content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.txtNameWord = Utils.findRequiredViewAsType(source, R.id.txt_name_word, "field 'txtNameWord'", TextView.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onFinishActivity'");
    // Each button is kept in a field so unbind can detach its listener later.
    btnBackView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one is
    // handled, so a fast double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onFinishActivity'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onFinishActivity'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishActivity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // target is cleared first, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding views after teardown.
    target.tabLayout = null;
    target.viewPager = null;
    target.imgView = null;
    target.txtNameWord = null;
    target.layoutSound = null;
    target.adView = null;

    // Removing the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
  }
}
