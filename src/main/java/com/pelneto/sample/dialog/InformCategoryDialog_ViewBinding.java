/*
 * Attaches the dialog's onClick to the tv_positive view through a debouncing listener, which
 * collapses rapid repeated taps, and detaches it on unbind. The one-argument constructor searches
 * the window's decor view, so it needs the dialog content to exist already, because
 * findRequiredView throws when the id is not found.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class InformCategoryDialog_ViewBinding implements Unbinder {
  private InformCategoryDialog target;

  private View tvPositive;

  public InformCategoryDialog_ViewBinding(InformCategoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformCategoryDialog_ViewBinding(final InformCategoryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
    tvPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing, and target is cleared before the
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvPositive.setOnClickListener(null);
    tvPositive = null;
  }
}
