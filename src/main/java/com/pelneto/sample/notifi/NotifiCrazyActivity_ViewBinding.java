/*
 * Looks up the activity's text, image, progress, language-selector and ad views inside a root view
 * and stores them in the activity's fields. Taps on the language selector and the close view are
 * forwarded to the activity's onClick. unbind reverses all of this, and it may run only once per
 * binding because it clears target and throws when called again.
 */
package com.pelneto.sample.notifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;

public class NotifiCrazyActivity_ViewBinding implements Unbinder {
  private NotifiCrazyActivity target;

  /**
   * Kept only so unbind can detach the click listener from the language-selector view.
   */
  private View view2131230981;

  /**
   * Kept only so unbind can detach the click listener from the close view, which has no field in
   * the activity.
   */
  private View view2131231098;

  public NotifiCrazyActivity_ViewBinding(NotifiCrazyActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotifiCrazyActivity_ViewBinding(final NotifiCrazyActivity target, View source) {
    this.target = target;

    View view;
    target.txtSentence = Utils.findRequiredViewAsType(source, R.id.txt_sentence, "field 'txtSentence'", TextView.class);
    target.txtTranslate = Utils.findRequiredViewAsType(source, R.id.txt_translate, "field 'txtTranslate'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The view is found once and then cast, so the field and the click listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.img_lang, "field 'imgLang' and method 'onClick'");
    target.imgLang = Utils.castView(view, R.id.img_lang, "field 'imgLang'", ImageSelector.class);
    view2131230981 = view;
    // The debouncing listener drops taps that arrive right after one it has just handled, before
    // forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onClick'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifiCrazyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSentence = null;
    target.txtTranslate = null;
    target.imgView = null;
    target.progressBar = null;
    target.imgLang = null;
    target.adView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
