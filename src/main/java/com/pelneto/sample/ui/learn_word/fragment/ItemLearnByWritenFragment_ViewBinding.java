/*
 * Binds the fragment's txtName to R.id.txt_name when constructed on the root view, and throws if
 * that view is missing or is not a TextView. unbind clears the field and may run only once.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLearnByWritenFragment_ViewBinding implements Unbinder {
  private ItemLearnByWritenFragment target;

  public ItemLearnByWritenFragment_ViewBinding(ItemLearnByWritenFragment target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemLearnByWritenFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.target = null;

    target.txtName = null;
  }
}
