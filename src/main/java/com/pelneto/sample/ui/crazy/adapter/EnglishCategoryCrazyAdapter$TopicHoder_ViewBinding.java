/*
 * Attaches the title text and item layout views of an EnglishCategoryCrazyAdapter row holder and
 * later releases them; the constructor finds each view by id and checks its type, failing if
 * either is missing, and unbind clears both fields.
 */
package com.pelneto.sample.ui.crazy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.ui.crazy.adapter.EnglishCategoryCrazyAdapter.TopicHoder;

public class EnglishCategoryCrazyAdapter$TopicHoder_ViewBinding implements Unbinder {
  private TopicHoder target;

  @UiThread
  public EnglishCategoryCrazyAdapter$TopicHoder_ViewBinding(TopicHoder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHoder target = this.target;
    // Calling unbind twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.layoutItem = null;
  }
}
