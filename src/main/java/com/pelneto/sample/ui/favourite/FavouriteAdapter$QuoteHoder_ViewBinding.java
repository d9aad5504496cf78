/*
 * Binds QuoteHoder's three text views and three image views to txt_quote, txt_date, txt_author,
 * img_love, img_copy and img_share in the row. Binding throws if any of them is missing or of
 * another type, and unbind nulls all six.
 */
package com.pelneto.sample.ui.favourite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class FavouriteAdapter$QuoteHoder_ViewBinding implements Unbinder {
  private FavouriteAdapter.QuoteHoder target;

  public FavouriteAdapter$QuoteHoder_ViewBinding(FavouriteAdapter.QuoteHoder target, View source) {
    this.target = target;

    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.img_love, "field 'imgFavourite'", ImageView.class);
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouriteAdapter.QuoteHoder target = this.target;
    // This check fails on a second unbind, because the first one nulls the target before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuote = null;
    target.txtDate = null;
    target.txtAuthor = null;
    target.imgFavourite = null;
    target.imgCopy = null;
    target.imgShare = null;
  }
}
