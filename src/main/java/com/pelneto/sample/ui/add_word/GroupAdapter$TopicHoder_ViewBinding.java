/*
 * Fills the category row holder's title and count TextViews from an inflated item view, and throws
 * if either id is missing or of another type. unbind nulls both fields and may run only once per
 * binding.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class GroupAdapter$TopicHoder_ViewBinding implements Unbinder {
  private GroupAdapter.TopicHoder target;

  @UiThread
  public GroupAdapter$TopicHoder_ViewBinding(GroupAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.TopicHoder target = this.target;
    // A cleared target means unbind has already run, so the call fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtNumber = null;
  }
}
