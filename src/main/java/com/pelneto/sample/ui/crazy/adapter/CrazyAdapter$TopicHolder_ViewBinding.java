/*
 * Connects the seven view fields of a CrazyAdapter TopicHolder to the views in a row layout and
 * later releases them. The constructor looks each view up by id in the source view and casts it to
 * the field's type, and unbind sets the same fields back to null; it may be called only once per
 * binding.
 */
package com.pelneto.sample.ui.crazy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.ui.crazy.adapter.CrazyAdapter.TopicHolder;
import com.pelneto.sample.utils.ImageSelector;

public class CrazyAdapter$TopicHolder_ViewBinding implements Unbinder {
  private TopicHolder target;

  @UiThread
  public CrazyAdapter$TopicHolder_ViewBinding(TopicHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the row layout or the view
    // has another type, and the message names the field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layoutBody'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageSelector.class);
    target.layoutSentence = Utils.findRequiredViewAsType(source, R.id.layout_sentence, "field 'layoutSentence'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMean = null;
    target.layoutTitle = null;
    target.layoutBody = null;
    target.imgEdit = null;
    target.layoutSentence = null;
    target.progressBar = null;
  }
}
