/*
 * Connects a ChapterAdapter.TopicHoder to the views of its row. The constructor finds the title
 * text view and the card view by id inside the inflated row and stores them in the holder's
 * fields. ButterKnife's findRequiredViewAsType throws if either id is missing from the layout.
 * unbind later sets those fields back to null.
 */
package com.pelneto.sample.ui.fresco;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ChapterAdapter$TopicHoder_ViewBinding implements Unbinder {
  private ChapterAdapter.TopicHoder target;

  public ChapterAdapter$TopicHoder_ViewBinding(ChapterAdapter.TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'layoutItem'", CardView.class);
  }

  @Override
  public void unbind() {
    ChapterAdapter.TopicHoder target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutItem = null;
  }
}
