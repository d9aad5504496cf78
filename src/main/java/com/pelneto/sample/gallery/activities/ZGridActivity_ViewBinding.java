/*
 * Assigns ZGridActivity's view fields by id from a root view and clears them again on unbind.
 */
package com.pelneto.sample.gallery.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the views of ZGridActivity; it has no click bindings.
 */
public class ZGridActivity_ViewBinding implements Unbinder {
  private ZGridActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public ZGridActivity_ViewBinding(ZGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZGridActivity_ViewBinding(ZGridActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ZGridActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
