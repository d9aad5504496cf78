/*
 * Binds the RecyclerView and ImageView of EditGroupActivity and routes clicks on layout_add_new to
 * onSave. Unbind undoes all of it.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class EditGroupActivity_ViewBinding implements Unbinder {
  private EditGroupActivity target;

  private View layoutAddNewView;

  public EditGroupActivity_ViewBinding(EditGroupActivity target) {
    // Uses the window's decor view, so the ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_new, "method 'onSave'");
    layoutAddNewView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not run onSave, which finishes the activity, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;

    layoutAddNewView.setOnClickListener(null);
    layoutAddNewView = null;
  }
}
