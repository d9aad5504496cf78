/*
 * Connects the view fields of a PhraseAdapter.TopicHoder to the views in its row and can later
 * release them. The constructor looks up each id in the source view and assigns the result to the
 * matching holder field. unbind clears those same fields along with the stored holder, and it can
 * succeed only once per binding.
 */
package com.pelneto.sample.ui.phrase.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;

public class PhraseAdapter$TopicHoder_ViewBinding implements Unbinder {
  private PhraseAdapter.TopicHoder target;

  public PhraseAdapter$TopicHoder_ViewBinding(PhraseAdapter.TopicHoder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txtSpell, "field 'txtSpell'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txtExample, "field 'txtExample'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtExampleMean = Utils.findRequiredViewAsType(source, R.id.txtExampleMean, "field 'txtExampleMean'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txtYourMean, "field 'txtYourMean'", TextView.class);
    target.layoutBody = Utils.findRequiredViewAsType(source, R.id.layout_body, "field 'layoutBody'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageSelector.class);
  }

  @Override
  public void unbind() {
    PhraseAdapter.TopicHoder target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the holder.
    this.target = null;

    target.txtTitle = null;
    target.txtSpell = null;
    target.txtMean = null;
    target.txtExample = null;
    target.layoutTitle = null;
    target.layoutDetail = null;
    target.txtExampleMean = null;
    target.layoutExample = null;
    target.txtYourMean = null;
    target.layoutBody = null;
    target.imgEdit = null;
  }
}
