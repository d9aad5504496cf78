/*
 * Fills CrazyActivity's three view fields from a view tree by id, and unbind sets them back to
 * null. Construct it only after the layout is set, because each lookup throws if its view is
 * missing. Call unbind at most once.
 */
package com.pelneto.sample.ui.crazy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the title, search field and sentence list of CrazyActivity.
 */
public class CrazyActivity_ViewBinding implements Unbinder {
  private CrazyActivity target;

  @UiThread
  public CrazyActivity_ViewBinding(CrazyActivity target) {
    // Searching the window's decor view reaches every view the activity has set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrazyActivity_ViewBinding(CrazyActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException when the id is absent or has another view type; the
    // quoted field name goes into that message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrazyActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etSearch = null;
    target.rcDetail = null;
  }
}
