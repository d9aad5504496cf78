/*
 * Connects a TimeDialog to its views. The constructor looks up the OK text view and the hour and
 * minute pickers in the given view tree, stores them in the dialog's fields and sends OK clicks to
 * the dialog's onClick. unbind clears all of it.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog_ViewBinding implements Unbinder {
  private TimeDialog target;

  private View txtOkView;

  /**
   * Searches the dialog window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  public TimeDialog_ViewBinding(TimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeDialog_ViewBinding(final TimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_ok, "field 'TVok' and method 'onClick'");
    target.TVok = Utils.castView(view, R.id.txt_ok, "field 'TVok'", TextView.class);
    txtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mpHour = Utils.findRequiredViewAsType(source, R.id.number_picker_hour, "field 'mpHour'", NumberPicker.class);
    target.mpMin = Utils.findRequiredViewAsType(source, R.id.number_picker_min, "field 'mpMin'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    TimeDialog target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TVok = null;
    target.mpHour = null;
    target.mpMin = null;

    txtOkView.setOnClickListener(null);
    txtOkView = null;
  }
}
