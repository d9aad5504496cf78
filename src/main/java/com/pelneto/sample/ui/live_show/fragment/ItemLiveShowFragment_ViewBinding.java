/*
 * Connects an ItemLiveShowFragment's view fields to views found by id under a given root view, and
 * routes clicks on the example and example-meaning text views to the fragment's onClick. The
 * constructor fills every field, and unbind clears them all and removes both listeners. unbind may
 * run only once per binding.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLiveShowFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null state marks the binding as already cleared.
   */
  private ItemLiveShowFragment target;

  private View txtExampleView;
  private View txtMeanOfExampleView;

  @UiThread
  public ItemLiveShowFragment_ViewBinding(final ItemLiveShowFragment target, View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The description string appears only in the error raised when the id is missing or its view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.txt_example, "field 'txtExample' and method 'onClick'");
    target.txtExample = Utils.castView(view, R.id.txt_example, "field 'txtExample'", TextView.class);
    // The raw view is kept so unbind can detach the listener after the fragment's field has been
    // nulled.
    txtExampleView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mean_of_example, "field 'txtMeanOfExample' and method 'onClick'");
    target.txtMeanOfExample = Utils.castView(view, R.id.txt_mean_of_example, "field 'txtMeanOfExample'", TextView.class);
    txtMeanOfExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.layoutMeanExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_example, "field 'layoutMeanExample'", LinearLayout.class);
    target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
    target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txt_your_mean, "field 'txtYourMean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLiveShowFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.txtName = null;
    target.txtExample = null;
    target.txtMeanOfExample = null;
    target.txtSpell = null;
    target.imgWord = null;
    target.txtMean = null;
    target.txtError = null;
    target.txtCategory = null;
    target.layoutMeanExample = null;
    target.layoutExample = null;
    target.txtYourMean = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer hold it.
    txtExampleView.setOnClickListener(null);
    txtExampleView = null;
    txtMeanOfExampleView.setOnClickListener(null);
    txtMeanOfExampleView = null;
  }
}
