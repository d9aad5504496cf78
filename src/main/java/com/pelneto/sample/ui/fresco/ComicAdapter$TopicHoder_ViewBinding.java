/*
 * Connects a ComicAdapter.TopicHoder to its row's title text view and card view. The constructor
 * looks each one up by id in the row and assigns it to the holder field, and a missing id throws.
 * unbind clears the holder fields so that the holder stops pointing at those views.
 */
package com.pelneto.sample.ui.fresco;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ComicAdapter$TopicHoder_ViewBinding implements Unbinder {
  private ComicAdapter.TopicHoder target;

  public ComicAdapter$TopicHoder_ViewBinding(ComicAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'layoutItem'", CardView.class);
  }

  @Override
  public void unbind() {
    ComicAdapter.TopicHoder target = this.target;
    // target is null once unbind has run, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutItem = null;
  }
}
