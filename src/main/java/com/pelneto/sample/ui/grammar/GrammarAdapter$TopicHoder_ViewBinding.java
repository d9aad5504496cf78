/*
 * Binds a lesson row holder's title, description and card fields to views in its row view, and
 * unbind sets them back to null, throwing if the binding was already cleared.
 */
package com.pelneto.sample.ui.grammar;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class GrammarAdapter$TopicHoder_ViewBinding implements Unbinder {
  private GrammarAdapter.TopicHoder target;

  public GrammarAdapter$TopicHoder_ViewBinding(GrammarAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'layoutItem'", CardView.class);
  }

  @Override
  public void unbind() {
    GrammarAdapter.TopicHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
    target.layoutItem = null;
  }
}
