/*
 * Binds a lesson row's title, description and card views from the row's root view into the holder,
 * and `unbind` nulls them again, throwing if called a second time. Each lookup throws when the id
 * is missing or the view is of another class.
 */
package com.pelneto.sample.ui.speaking;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class SpeakingAdapter$TopicHoder_ViewBinding implements Unbinder {
  private SpeakingAdapter.TopicHoder target;

  public SpeakingAdapter$TopicHoder_ViewBinding(SpeakingAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'layoutItem'", CardView.class);
  }

  @Override
  public void unbind() {
    SpeakingAdapter.TopicHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
    target.layoutItem = null;
  }
}
