/*
 * Finds each view the activity declares, casts it to its field type and stores it straight into
 * the activity's fields; the three action buttons get click listeners that forward to onAction.
 * The button views are kept so unbind can detach those listeners, and unbind nulls everything so
 * nothing keeps the activity alive.
 */
package com.pelneto.sample.gallery.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the views of ZGalleryActivity and sends the favourite, save and share clicks to onAction.
 */
public class ZGalleryActivity_ViewBinding implements Unbinder {
  private ZGalleryActivity target;

  private View viewImgLove;
  private View viewImgSave;
  private View viewImgShare;

  public ZGalleryActivity_ViewBinding(ZGalleryActivity target) {
    // The decor view is the window's root, so the search covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ZGalleryActivity_ViewBinding(final ZGalleryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method if the id is missing or the view
    // has the wrong type.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_love, "field 'imgLove' and method 'onAction'");
    target.imgLove = Utils.castView(view, R.id.img_love, "field 'imgLove'", ImageView.class);
    viewImgLove = view;
    // Debouncing listeners drop a click that follows another too closely, such as a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // img_save and img_share get no field, only the listener.
    view = Utils.findRequiredView(source, R.id.img_save, "method 'onAction'");
    viewImgSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onAction'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZGalleryActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMain = null;
    target.toolbar = null;
    target.pager = null;
    target.recyclerView = null;
    target.imgLove = null;

    // The listeners hold the target, so they are removed before the references are dropped.
    viewImgLove.setOnClickListener(null);
    viewImgLove = null;
    viewImgSave.setOnClickListener(null);
    viewImgSave = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
