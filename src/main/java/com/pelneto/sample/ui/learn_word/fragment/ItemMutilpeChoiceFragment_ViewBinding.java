/*
 * Connects ItemMutilpeChoiceFragment to its layout: the constructor fills rcWord and rcMean and
 * sends clicks on layout_result to onResult, and unbind() clears both lists and removes that click
 * listener.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemMutilpeChoiceFragment_ViewBinding implements Unbinder {
  private ItemMutilpeChoiceFragment target;

  /**
   * Holds the layout_result view only so unbind() can detach its listener; set to null afterwards.
   */
  private View view7f0a0166;

  public ItemMutilpeChoiceFragment_ViewBinding(final ItemMutilpeChoiceFragment target,
      View source) {
    this.target = target;

    View view;
    target.rcWord = Utils.findRequiredViewAsType(source, R.id.rc_word, "field 'rcWord'", RecyclerView.class);
    target.rcMean = Utils.findRequiredViewAsType(source, R.id.rc_mean, "field 'rcMean'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_result, "method 'onResult'");
    view7f0a0166 = view;
    // Repeat clicks in quick succession are filtered before they reach onResult.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResult(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ItemMutilpeChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWord = null;
    target.rcMean = null;

    // Removing the listener drops the reference from the view back to target.
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;
  }
}
