/*
 * Binds GrammarActivity's annotated view fields to views in a source view and routes clicks on the
 * back icon to the activity's onBack through a debouncing listener. unbind clears those fields and
 * the click listener and marks the binding as cleared, so a second unbind throws. Butterknife's
 * findRequired helpers throw when a view is missing or has the wrong type, so binding fails at
 * once on a layout mismatch.
 */
package com.pelneto.sample.ui.grammar;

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

public class GrammarActivity_ViewBinding implements Unbinder {
  private GrammarActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivBackView;

  public GrammarActivity_ViewBinding(GrammarActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GrammarActivity_ViewBinding(final GrammarActivity target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressLoadData = Utils.findRequiredViewAsType(source, R.id.dp_test_case, "field 'progressLoadData'", DonutProgress.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_container'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    GrammarActivity target = this.target;
    // A cleared target marks a binding that has already been unbound, so calling unbind twice is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.progressLoadData = null;
    target.etSearch = null;
    target.searchView = null;
    target.toolbar_container = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
