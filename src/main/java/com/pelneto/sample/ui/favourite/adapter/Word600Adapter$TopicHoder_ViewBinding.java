/*
 * Binds the views of a TopicHoder row to that holder's fields and later releases them. The
 * constructor looks up each id in the given source view and stores the result in the matching
 * holder field. unbind nulls those same fields so the holder no longer references the views, and
 * it may run only once per binding.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class Word600Adapter$TopicHoder_ViewBinding implements Unbinder {
  private Word600Adapter.TopicHoder target;

  public Word600Adapter$TopicHoder_ViewBinding(Word600Adapter.TopicHoder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txtSpell, "field 'txtSpell'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txtMean, "field 'txtMean'", TextView.class);
    target.txtExample = Utils.findRequiredViewAsType(source, R.id.txtExample, "field 'txtExample'", TextView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtExampleMean = Utils.findRequiredViewAsType(source, R.id.txtExampleMean, "field 'txtExampleMean'", TextView.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txtYourMean, "field 'txtYourMean'", TextView.class);
    target.itemCardView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    Word600Adapter.TopicHoder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor; a field added there must also be cleared here.
    target.txtTitle = null;
    target.txtSpell = null;
    target.txtMean = null;
    target.txtExample = null;
    target.imgHeart = null;
    target.layoutTitle = null;
    target.layoutDetail = null;
    target.txtExampleMean = null;
    target.layoutExample = null;
    target.txtYourMean = null;
    target.itemCardView = null;
  }
}
