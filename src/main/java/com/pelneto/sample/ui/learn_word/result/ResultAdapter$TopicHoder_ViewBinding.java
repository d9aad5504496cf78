/*
 * Fills the four view fields of a ResultAdapter.TopicHoder from its row view and sets them all to
 * null on unbind.
 */
package com.pelneto.sample.ui.learn_word.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ResultAdapter$TopicHoder_ViewBinding implements Unbinder {
  private ResultAdapter.TopicHoder target;

  public ResultAdapter$TopicHoder_ViewBinding(ResultAdapter.TopicHoder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws here, when the
    // holder is constructed.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // layoutItem is found by R.id.layout_image, and that id must stay the same as the @BindView on
    // TopicHoder.layoutItem.
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutItem'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResultAdapter.TopicHoder target = this.target;
    // A repeat unbind() throws, since target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutItem = null;
    target.txtNumber = null;
    target.imgView = null;
  }
}
