/*
 * Connects a MyWordFragment to its layout. The constructor stores seven views in the fragment's
 * fields and attaches click handlers to three buttons that call the fragment's addWord, liveShow
 * and learnWord methods. unbind reverses both steps, nulling the fields and detaching the
 * handlers, and it may run only once.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class MyWordFragment_ViewBinding implements Unbinder {
  private MyWordFragment target;

  /**
   * The three clickable views are kept here, not on the fragment, so unbind can detach their
   * listeners.
   */
  private View viewFabAddNew;

  private View viewFabLiveShow;

  private View viewFabLearnWord;

  public MyWordFragment_ViewBinding(final MyWordFragment target, View source) {
    this.target = target;

    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // fakeShadow and mBottomSheet are bound as plain View, without a type check.
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.txtWordOption = Utils.findRequiredViewAsType(source, R.id.txt_word_option, "field 'txtWordOption'", TextView.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txtEmptyView'", TextView.class);
    // view is reused for each button lookup; its value is copied to the matching field before the
    // next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_new, "method 'addWord'");
    viewFabAddNew = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and forwards
    // the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call it; the clicked view is passed
        // through.
        target.addWord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_live_show, "method 'liveShow'");
    viewFabLiveShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_learn_word, "method 'learnWord'");
    viewFabLearnWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnWord(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.recyclerView = null;
    target.fakeShadow = null;
    target.mBottomSheet = null;
    target.txtWordOption = null;
    target.txtEmptyView = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // classes.
    viewFabAddNew.setOnClickListener(null);
    viewFabAddNew = null;
    viewFabLiveShow.setOnClickListener(null);
    viewFabLiveShow = null;
    viewFabLearnWord.setOnClickListener(null);
    viewFabLearnWord = null;
  }
}
