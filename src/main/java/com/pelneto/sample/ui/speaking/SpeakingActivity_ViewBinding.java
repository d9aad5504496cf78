/*
 * Connects `SpeakingActivity`'s fields to views in its window: each required view is found by id
 * and cast, and the back icon gets a debounced click that calls `onBack`. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the content view is
 * set. `unbind` clears the fields and the back icon's listener, and may be called only once.
 */
package com.pelneto.sample.ui.speaking;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.R;

public class SpeakingActivity_ViewBinding implements Unbinder {
  private SpeakingActivity target;

  /**
   * Holds the back icon, which has no field on the activity, so that `unbind` can still detach its
   * listener.
   */
  private View view7f0a011c;

  public SpeakingActivity_ViewBinding(SpeakingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpeakingActivity_ViewBinding(final SpeakingActivity target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressLoadData = Utils.findRequiredViewAsType(source, R.id.dp_test_case, "field 'progressLoadData'", DonutProgress.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_container'", Toolbar.class);
    // Only a click is bound for the back icon, so the description names the method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SpeakingActivity target = this.target;
    // Throws on a second call, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.progressLoadData = null;
    target.etSearch = null;
    target.searchView = null;
    target.toolbar_container = null;

    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
  }
}
