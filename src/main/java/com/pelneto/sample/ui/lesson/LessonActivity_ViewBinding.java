/*
 * Connects LessonActivity's fields to its views by id and routes taps on the back image to onBack;
 * unbind reverses both and may run only once. The one-argument constructor binds against the
 * window's decor view, so the activity's content must be set before it runs.
 */
package com.pelneto.sample.ui.lesson;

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

/**
 * Binds LessonActivity's views by id and wires the back button to onBack.
 */
public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  private View imgBackView;

  public LessonActivity_ViewBinding(LessonActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public LessonActivity_ViewBinding(final LessonActivity target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // Field and id names differ here (dp_test_case fills progressLoadData, toolbar fills
    // toolbar_container), so search the layout by id, not by field name.
    target.progressLoadData = Utils.findRequiredViewAsType(source, R.id.dp_test_case, "field 'progressLoadData'", DonutProgress.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbar_container = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_container'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Only a click handler, no field: the view is kept in imgBackView just so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    LessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.progressLoadData = null;
    target.imgView = null;
    target.searchView = null;
    target.toolbar_container = null;
    target.etSearch = null;

    // Clearing the listener stops the back view from referencing the activity after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
