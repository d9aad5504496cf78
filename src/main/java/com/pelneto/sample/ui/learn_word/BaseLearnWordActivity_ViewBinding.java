/*
 * Fills BaseLearnWordActivity's view fields from a view tree and routes six buttons to its single
 * onClick. The constructor finds each view by id. For clickable views it also keeps the view in a
 * private field, so unbind can detach the listener later. unbind nulls the activity's fields and
 * removes every listener it set, in that order, and may run only once.
 */
package com.pelneto.sample.ui.learn_word;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

/**
 * Binds the views and click handlers of BaseLearnWordActivity. Its subclasses have no binding of
 * their own, so ButterKnife.bind falls back to this one for them.
 */
public class BaseLearnWordActivity_ViewBinding implements Unbinder {
  private BaseLearnWordActivity target;
  private View viewFabPrevious;
  private View viewBtnLearn;
  private View viewBtnLearnAgain;
  private View viewBtnBack;
  private View viewBtnSound;
  private View viewBtnDetail;

  /**
   * Searches the whole window, so it must run after setContentView; any missing id throws
   * IllegalStateException.
   */
  public BaseLearnWordActivity_ViewBinding(BaseLearnWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseLearnWordActivity_ViewBinding(final BaseLearnWordActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields.
    this.target = target;

    // Reused for each clickable view in turn; every value is copied into its own field before the
    // next lookup.
    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // fab_previous is both a field and a click target, so it is found first and then cast, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    // Stored only so unbind can remove this view's listener.
    viewFabPrevious = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being debounced, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to the activity's one onClick, which switches on
        // the view id.
        target.onClick(p0);
      }
    });
    target.layoutLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'layoutLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    viewBtnLearn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // btnLearnAgain, btnBack, btnSound and btnDetail have no field on the activity, only a click
    // handler, so no cast is done.
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onClick'");
    viewBtnLearnAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onClick'");
    viewBtnSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onClick'");
    viewBtnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseLearnWordActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer refers to views after unbinding.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.tvNumber = null;
    target.fabPrevious = null;
    target.layoutLearnAgain = null;
    target.btnLearn = null;
    target.layoutSound = null;
    target.adView = null;

    // Removing each listener drops the listener's reference to the activity.
    viewFabPrevious.setOnClickListener(null);
    viewFabPrevious = null;
    viewBtnLearn.setOnClickListener(null);
    viewBtnLearn = null;
    viewBtnLearnAgain.setOnClickListener(null);
    viewBtnLearnAgain = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSound.setOnClickListener(null);
    viewBtnSound = null;
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
  }
}
