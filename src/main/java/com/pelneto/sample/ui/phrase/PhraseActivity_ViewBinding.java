/*
 * Connects the two views of PhraseActivity to its fields and clears them again. Each lookup starts
 * from a root view: the activity's decor view, or a view the caller passes in. unbind clears the
 * fields, and it works only once.
 */
package com.pelneto.sample.ui.phrase;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the search field and phrase list of PhraseActivity.
 */
public class PhraseActivity_ViewBinding implements Unbinder {
  private PhraseActivity target;

  @UiThread
  public PhraseActivity_ViewBinding(PhraseActivity target) {
    // The decor view is the top of the activity's window, so any view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhraseActivity_ViewBinding(PhraseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has the wrong
    // class, so a layout that lacks either view fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseActivity target = this.target;
    // A second unbind, or one after a failed bind, throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.etSearch = null;
    target.rcDetail = null;
  }
}
