/*
 * Binds views of MainActivity's layout to its fields with the Butter Knife helpers and forwards
 * clicks on seven views to target.onClick. The constructor looks up every view and fails fast if
 * one is absent or of the wrong type. It keeps each clicked view so unbind can later detach its
 * listener and clear the activity's fields. unbind can run once only.
 */
package com.pelneto.sample;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.utils.CirclePhoto;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  private View btnLoginFacebookView;

  private View imgAvatarView;

  private View layoutQuoteLearnView;

  private View tvQuoteLearnView;

  private View layoutVocabularyView;

  private View layoutLessonView;

  private View layoutSettingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the given type; the quoted text only
    // names the member in that error message.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLoginFacebook, "field 'btnLogin' and method 'onClick'");
    // The same view object is cast to the field's type and also stored in btnLoginFacebookView, so
    // the listener set next can be removed in unbind.
    target.btnLogin = Utils.castView(view, R.id.btnLoginFacebook, "field 'btnLogin'", Button.class);
    btnLoginFacebookView = view;
    // Each listener forwards the clicked view to target.onClick, and the debouncing base class
    // drops repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", CirclePhoto.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txtSetting, "field 'txtSetting'", TextView.class);
    target.txtDanhNgon = Utils.findRequiredViewAsType(source, R.id.txtDanhNgon, "field 'txtDanhNgon'", TextView.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    // These views get no field, only a click handler, so onClick has to tell them apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.layout_quote_learn, "method 'onClick'");
    layoutQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_learn, "method 'onClick'");
    tvQuoteLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    layoutVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lesson, "method 'onClick'");
    layoutLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second call fails at the check above instead of
    // working on a released activity.
    this.target = null;

    target.imgView = null;
    target.layoutLogin = null;
    target.btnLogin = null;
    target.txtName = null;
    target.imgAvatar = null;
    target.txtSetting = null;
    target.txtDanhNgon = null;
    target.rcDetail = null;

    // Removing the listeners releases the anonymous listener objects, which hold the final target
    // parameter, so views that outlive the activity no longer keep it reachable.
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    layoutQuoteLearnView.setOnClickListener(null);
    layoutQuoteLearnView = null;
    tvQuoteLearnView.setOnClickListener(null);
    tvQuoteLearnView = null;
    layoutVocabularyView.setOnClickListener(null);
    layoutVocabularyView = null;
    layoutLessonView.setOnClickListener(null);
    layoutLessonView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
  }
}
