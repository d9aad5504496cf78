/*
 * Assigns ImageActivity's views by id from a root view and attaches a click listener to the choose
 * button that calls onChoose. unbind clears the fields and detaches that listener.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the search field, status text and image of ImageActivity and routes the choose button to
 * onChoose.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the button.
   */
  private View btnChooseView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    // The description names the method, so a layout without btn_choose fails with a message
    // pointing at onChoose.
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onChoose'");
    btnChooseView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap reaches
    // onChoose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.txtStatus = null;
    target.imgResult = null;

    // Detaching the listener stops it from holding the activity after unbind.
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
  }
}
