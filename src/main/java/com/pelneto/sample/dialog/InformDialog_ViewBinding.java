/*
 * Connects the close image in the dialog window to InformDialog's no-argument onClick through a
 * debouncing listener, so rapid repeated taps collapse into one, and removes that listener on
 * unbind. The one-argument constructor looks the view up in the decor view and throws if the id is
 * missing.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class InformDialog_ViewBinding implements Unbinder {
  private InformDialog target;

  private View imageClose;

  public InformDialog_ViewBinding(InformDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformDialog_ViewBinding(final InformDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    imageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; the target reference and the view listener are both cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imageClose.setOnClickListener(null);
    imageClose = null;
  }
}
