/*
 * Links RatingDialog's two buttons to its fields and routes their clicks to RatingDialog.onClick
 * through debouncing listeners that drop rapid repeat taps; unbind undoes both. The one-argument
 * constructor searches the dialog's decor view, so the dialog's content must already be set.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View tvOKView;
  private View tvLaterView;

  public RatingDialog_ViewBinding(RatingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the view tree, naming the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLater, "field 'tvLater' and method 'onClick'");
    target.tvLater = Utils.castView(view, R.id.tvLater, "field 'tvLater'", TextView.class);
    tvLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;
    target.tvLater = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
    tvLaterView.setOnClickListener(null);
    tvLaterView = null;
  }
}
