/*
 * Binds the views of a writing-practice activity's layout to that activity's fields and sends
 * every click to a single handler. The constructor looks each id up under a root view, stores the
 * results on the activity, and adds a debounced click listener to nine views. Each of those
 * listeners calls target.onCheck with the clicked view. unbind() reverses this once: it clears the
 * activity's fields and removes each listener. It must follow construction exactly one time.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the bound activity plus every view that got a listener, so that unbind can undo both the
 * field assignments and the listener registrations.
 */
public class LearnWordByWritenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind uses it as the marker that the bindings
   * are still live.
   */
  private LearnWordByWritenActivity target;

  /**
   * Each of the nine listener views is kept here, even when the activity also holds it in a field,
   * so unbind can detach its listener after the activity's fields are nulled.
   */
  private View btnLearnView;

  private View txtCheckView;

  private View fabPreviousView;

  /**
   * The six views from here down have no field on the activity, so these holders are the only
   * references the binding keeps to them.
   */
  private View btnBackView;

  private View btnDetailView;

  private View btnPronuciationView;

  private View btnSuggestionView;

  private View btnSoundView;

  private View btnLearnAgainView;

  /**
   * Binds against the window's decor view, so every id below must be found somewhere in the
   * activity's whole view tree. The content view therefore has to be set before this runs.
   */
  public LearnWordByWritenActivity_ViewBinding(LearnWordByWritenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root. If any id is absent, Butter Knife's lookup fails immediately,
   * so the layout has to contain all of these views.
   */
  public LearnWordByWritenActivity_ViewBinding(final LearnWordByWritenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and cast. A view of the wrong class fails with the
    // quoted field description rather than a bare ClassCastException.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    // Views that are both a field and a click source are found once, cast for the field, and
    // reused for the listener. This way the field and the listener always refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onCheck'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    // Stored before the listener is attached, so unbind always has the reference it needs to
    // remove the listener.
    btnLearnView = view;
    // The debouncing listener ignores rapid repeat taps. The anonymous class captures target,
    // which is why unbind later clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method. p0, the clicked view, is the only thing onCheck
        // has to tell the sources apart.
        target.onCheck(p0);
      }
    });
    // The flow_word view is stored as predicateLayout, typed as FlowLayout.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'predicateLayout'", FlowLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.layoutKeyboard1 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_1, "field 'layoutKeyboard1'", LinearLayout.class);
    target.layoutKeyboard2 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_2, "field 'layoutKeyboard2'", LinearLayout.class);
    target.layoutKeyboard3 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_3, "field 'layoutKeyboard3'", LinearLayout.class);
    target.layoutKeyboard4 = Utils.findRequiredViewAsType(source, R.id.layout_keyboard_4, "field 'layoutKeyboard4'", LinearLayout.class);
    target.layoutSuggestion = Utils.findRequiredViewAsType(source, R.id.layoutSuggestion, "field 'layoutSuggestion'", LinearLayout.class);
    target.LayoutPronuciation = Utils.findRequiredViewAsType(source, R.id.LayoutPronuciation, "field 'LayoutPronuciation'", LinearLayout.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", TextView.class);
    target.txtCorrectWord = Utils.findRequiredViewAsType(source, R.id.txt_correct_word, "field 'txtCorrectWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_check, "field 'txtCheck' and method 'onCheck'");
    target.txtCheck = Utils.castView(view, R.id.txt_check, "field 'txtCheck'", TextView.class);
    txtCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // The layoutLearnAgain container is stored in imgLearnAgain and typed as a LinearLayout, not
    // an ImageView.
    target.imgLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'imgLearnAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onCheck'");
    target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
    fabPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // Here the description names only the method because btnBack fills no activity field; the view
    // is used solely as a click source.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onCheck'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onCheck'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPronuciation, "method 'onCheck'");
    btnPronuciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuggestion, "method 'onCheck'");
    btnSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onCheck'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onCheck'");
    btnLearnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnWordByWritenActivity target = this.target;
    // A second call fails here, before any field is touched, so a double unbind never half-clears
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referencing the activity even though the steps below run
    // on a local copy.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, all twenty, so no view survives
    // in the activity past this point.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.btnLearn = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.layoutKeyboard1 = null;
    target.layoutKeyboard2 = null;
    target.layoutKeyboard3 = null;
    target.layoutKeyboard4 = null;
    target.layoutSuggestion = null;
    target.LayoutPronuciation = null;
    target.layoutSound = null;
    target.txtSpell = null;
    target.tvNumber = null;
    target.etWord = null;
    target.txtCorrectWord = null;
    target.txtCheck = null;
    target.imgLearnAgain = null;
    target.fabPrevious = null;

    // Each listener holds target. Removing it means the views, which may outlive the activity, no
    // longer keep it reachable.
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    txtCheckView.setOnClickListener(null);
    txtCheckView = null;
    fabPreviousView.setOnClickListener(null);
    fabPreviousView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnPronuciationView.setOnClickListener(null);
    btnPronuciationView = null;
    btnSuggestionView.setOnClickListener(null);
    btnSuggestionView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
    btnLearnAgainView.setOnClickListener(null);
    btnLearnAgainView = null;
  }
}
