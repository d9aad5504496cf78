/*
 * Connects the fragment's list and image fields to their views under a source view and routes
 * clicks on the add button to onLiveShow; unbind undoes this and works only once.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word600Fragment_ViewBinding implements Unbinder {
  private Word600Fragment target;

  private View fabAddNewView;

  @UiThread
  public Word600Fragment_ViewBinding(final Word600Fragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, naming the field in the message.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_new, "method 'onLiveShow'");
    fabAddNewView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before calling onLiveShow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveShow(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Word600Fragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;

    // Removing the listener stops the button from holding a reference to the fragment.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
  }
}
