/*
 * Puts the three views of an item_edit_category row into a TopicHoder's fields, and sets those
 * fields back to null on unbind.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class EditCategoryAdapter$TopicHoder_ViewBinding implements Unbinder {
  private EditCategoryAdapter.TopicHoder target;

  /**
   * Each lookup throws if the row lacks the id or the view has another type, so a layout missing
   * any of these ids fails when the holder is built.
   */
  public EditCategoryAdapter$TopicHoder_ViewBinding(EditCategoryAdapter.TopicHoder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCategoryAdapter.TopicHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.cbChoice = null;
    target.txtNumber = null;
  }
}
