/*
 * Connects ItemImageType2Fragment's fields to views in its inflated layout and routes clicks. The
 * four layoutItem views call onClick, and imageView1 to imageView4 call onClickImage, each through
 * a DebouncingOnClickListener. The constructor must run on the fragment's root view before any
 * bound field is used. unbind reverses the work by nulling the fields and detaching every
 * listener, and it may run only once.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemImageType2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ItemImageType2Fragment target;

  /**
   * Views that carry a click listener are kept here so unbind can clear those listeners.
   * imageView1 to imageView4 are held only here, because the fragment has no fields for them.
   */
  private View layoutItem1ClickView;
  private View layoutItem2ClickView;
  private View layoutItem3ClickView;
  private View layoutItem4ClickView;
  private View imageView1ClickView;
  private View imageView2ClickView;
  private View imageView3ClickView;
  private View imageView4ClickView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or the
   * view has the wrong type. A layout change therefore fails at bind time rather than leaving a
   * null field. The quoted descriptions are used only in those error messages.
   */
  public ItemImageType2Fragment_ViewBinding(final ItemImageType2Fragment target, View source) {
    this.target = target;

    View view;
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'btnAnswer1'", TextView.class);
    target.btnAnswer2 = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'btnAnswer2'", TextView.class);
    target.btnAnswer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btnAnswer3'", TextView.class);
    target.btnAnswer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btnAnswer4'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    // A view that is both a field and a click source is looked up once. It is cast to LinearLayout
    // for the field and also kept in the matching ClickView field for unbind.
    view = Utils.findRequiredView(source, R.id.layoutItem1, "field 'layoutItem1' and method 'onClick'");
    target.layoutItem1 = Utils.castView(view, R.id.layoutItem1, "field 'layoutItem1'", LinearLayout.class);
    layoutItem1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem2, "field 'layoutItem2' and method 'onClick'");
    target.layoutItem2 = Utils.castView(view, R.id.layoutItem2, "field 'layoutItem2'", LinearLayout.class);
    layoutItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem3, "field 'layoutItem3' and method 'onClick'");
    target.layoutItem3 = Utils.castView(view, R.id.layoutItem3, "field 'layoutItem3'", LinearLayout.class);
    layoutItem3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem4, "field 'layoutItem4' and method 'onClick'");
    target.layoutItem4 = Utils.castView(view, R.id.layoutItem4, "field 'layoutItem4'", LinearLayout.class);
    layoutItem4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // These four views are fetched only to attach onClickImage and are not assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.imageView1, "method 'onClickImage'");
    imageView1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClickImage'");
    imageView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "method 'onClickImage'");
    imageView3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'onClickImage'");
    imageView4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemImageType2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Clearing target first means an exception later in this method still leaves the binder marked
    // as cleared.
    this.target = null;

    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.imageView = null;
    target.txtSpell = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.txtMean = null;
    target.tvError = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // listener.
    layoutItem1ClickView.setOnClickListener(null);
    layoutItem1ClickView = null;
    layoutItem2ClickView.setOnClickListener(null);
    layoutItem2ClickView = null;
    layoutItem3ClickView.setOnClickListener(null);
    layoutItem3ClickView = null;
    layoutItem4ClickView.setOnClickListener(null);
    layoutItem4ClickView = null;
    imageView1ClickView.setOnClickListener(null);
    imageView1ClickView = null;
    imageView2ClickView.setOnClickListener(null);
    imageView2ClickView = null;
    imageView3ClickView.setOnClickListener(null);
    imageView3ClickView = null;
    imageView4ClickView.setOnClickListener(null);
    imageView4ClickView = null;
  }
}
