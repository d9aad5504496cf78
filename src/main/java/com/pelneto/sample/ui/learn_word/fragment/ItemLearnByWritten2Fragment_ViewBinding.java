/*
 * Attaches ItemLearnByWritten2Fragment's txtName to the R.id.txt_name TextView under source, and
 * unbind() sets it back to null.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLearnByWritten2Fragment_ViewBinding implements Unbinder {
  private ItemLearnByWritten2Fragment target;

  public ItemLearnByWritten2Fragment_ViewBinding(ItemLearnByWritten2Fragment target, View source) {
    this.target = target;

    // Throws if txt_name is absent or is not a TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemLearnByWritten2Fragment target = this.target;
    // The first unbind() nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
