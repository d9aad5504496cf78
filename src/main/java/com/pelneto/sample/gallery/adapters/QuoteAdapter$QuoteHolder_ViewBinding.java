/*
 * Connects the four view fields of QuoteAdapter.QuoteHolder to views in a row and later clears
 * them. The constructor looks up each view by id in source and assigns it to target. unbind nulls
 * those fields and drops target.
 */
package com.pelneto.sample.gallery.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class QuoteAdapter$QuoteHolder_ViewBinding implements Unbinder {
  private QuoteAdapter.QuoteHolder target;

  public QuoteAdapter$QuoteHolder_ViewBinding(QuoteAdapter.QuoteHolder target, View source) {
    this.target = target;

    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'imgCopy'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuoteAdapter.QuoteHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuote = null;
    target.txtDate = null;
    target.txtAuthor = null;
    target.imgCopy = null;
  }
}
