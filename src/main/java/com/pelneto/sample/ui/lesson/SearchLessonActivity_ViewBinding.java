/*
 * Butter Knife binding for SearchLessonActivity. The constructor finds each required view under a
 * root view and stores it in the activity's field. unbind clears those fields and detaches the
 * click listener. unbind may run only once for each binding.
 */
package com.pelneto.sample.ui.lesson;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the search field and result list of SearchLessonActivity and routes the search icon to
 * onSearch.
 */
public class SearchLessonActivity_ViewBinding implements Unbinder {
  private SearchLessonActivity target;

  private View txtSearchView;

  @UiThread
  public SearchLessonActivity_ViewBinding(SearchLessonActivity target) {
    // The decor view is the root, so this constructor must run after setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLessonActivity_ViewBinding(final SearchLessonActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // The view is kept in txtSearchView only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onSearch'");
    txtSearchView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double tap
    // does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLessonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rcDetail = null;

    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
  }
}
