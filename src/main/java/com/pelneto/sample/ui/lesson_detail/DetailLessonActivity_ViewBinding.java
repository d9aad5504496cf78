/*
 * Butter Knife binding for DetailLessonActivity. The title and the web view are bound as fields
 * only. Each of the three buttons is found once, cast to its field's type, stored in the activity
 * and kept in a private field. The binding keeps the button views so that unbind can remove their
 * listeners. unbind clears every field the constructor set and may run only once.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds DetailLessonActivity's views and routes the favourite, save and sound buttons to
 * onFavourite, onDownload and onPlay.
 */
public class DetailLessonActivity_ViewBinding implements Unbinder {
  private DetailLessonActivity target;

  private View imgFavouriteView;

  private View txtDownloadView;

  private View imgPlayView;

  @UiThread
  public DetailLessonActivity_ViewBinding(DetailLessonActivity target) {
    // The decor view is the root, so the binding must be made after setContentView, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailLessonActivity_ViewBinding(final DetailLessonActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Throws when the layout lacks the view. The description naming the field and the method goes
    // into the error message.
    view = Utils.findRequiredView(source, R.id.img_favourite, "field 'imgFavourite' and method 'onFavourite'");
    // castView checks that the view is an ImageView before it is stored in the field.
    target.imgFavourite = Utils.castView(view, R.id.img_favourite, "field 'imgFavourite'", ImageView.class);
    imgFavouriteView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not toggle the
    // favourite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavourite();
      }
    });
    // The save button is bound like the favourite button; its click runs onDownload.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onDownload'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    txtDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    // The sound button's click runs onPlay; debouncing also keeps a double tap from pausing right
    // after starting.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onPlay'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLessonActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.webView = null;
    target.imgFavourite = null;
    target.txtDownload = null;
    target.imgPlay = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // cleared activity.
    imgFavouriteView.setOnClickListener(null);
    imgFavouriteView = null;
    txtDownloadView.setOnClickListener(null);
    txtDownloadView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
