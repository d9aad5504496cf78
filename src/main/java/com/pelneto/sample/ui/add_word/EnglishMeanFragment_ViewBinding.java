/*
 * Binds the web container field of EnglishMeanFragment to the view with id webView, and throws if
 * that view is missing or is not an LxWebContainerView. unbind clears the field and the link to
 * the fragment.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.webview.LxWebContainerView;

public class EnglishMeanFragment_ViewBinding implements Unbinder {
  private EnglishMeanFragment target;

  @UiThread
  public EnglishMeanFragment_ViewBinding(EnglishMeanFragment target, View source) {
    this.target = target;

    target.webContainerView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webContainerView'", LxWebContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishMeanFragment target = this.target;
    // Nulling target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainerView = null;
  }
}
