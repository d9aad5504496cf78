/*
 * Wires MainDrawerActivity's view fields and click handling to the views of its window. The
 * constructor looks up each required view by id and stores it in the matching activity field. For
 * eight views it also installs a debounced listener that forwards the click to the activity's
 * onClick, and views bound only for clicks are kept in this object's own fields. unbind reverses
 * this: it nulls the activity fields, then detaches each listener and drops the view references,
 * and it may run only once.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.R;

public class MainDrawerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared.
   */
  private MainDrawerActivity target;

  /**
   * These references are kept so unbind can remove the listeners. imgGrammar and btnShowLesson are
   * also held by the activity, but the other six click views are reachable only through these
   * fields.
   */
  private View imgGrammarView;

  private View btnShowLessonView;

  private View imgMenuView;

  private View layoutLearnVocabularyView;

  private View layoutConversationView;

  private View layoutSettingView;

  private View imgSettingView;

  private View btnSettingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs on the main thread.
   */
  @UiThread
  public MainDrawerActivity_ViewBinding(MainDrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDrawerActivity_ViewBinding(final MainDrawerActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills an activity field.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that message.
    target.layout_drawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layout_drawer'", DrawerLayout.class);
    // rc_level_lesson takes the view with id rc_drawer.
    target.rc_level_lesson = Utils.findRequiredViewAsType(source, R.id.rc_drawer, "field 'rc_level_lesson'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
    target.tvUnitLesson = Utils.findRequiredViewAsType(source, R.id.txt_unitLesson, "field 'tvUnitLesson'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // Looked up uncast first because the same view both fills imgGrammar and receives the
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_grammar, "field 'imgGrammar' and method 'onClick'");
    target.imgGrammar = Utils.castView(view, R.id.img_grammar, "field 'imgGrammar'", ImageView.class);
    imgGrammarView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the single onClick(View), which receives the tapped view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_lesson, "field 'btnShowLesson' and method 'onClick'");
    target.btnShowLesson = Utils.castView(view, R.id.btn_show_lesson, "field 'btnShowLesson'", Button.class);
    btnShowLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtLearnVocabularyField = Utils.findRequiredViewAsType(source, R.id.tv_learn_vocabulary_field, "field 'txtLearnVocabularyField'", TextView.class);
    target.txtConversationField = Utils.findRequiredViewAsType(source, R.id.tv_conversation_field, "field 'txtConversationField'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.layout_navigator = Utils.findRequiredViewAsType(source, R.id.layout_navigator, "field 'layout_navigator'", LinearLayout.class);
    target.btnClass = Utils.findRequiredViewAsType(source, R.id.btn_class, "field 'btnClass'", Button.class);
    target.tvClassID = Utils.findRequiredViewAsType(source, R.id.tvClassID, "field 'tvClassID'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // The activity has no field for this view and only the listener is bound, so this reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'onClick'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learn_vocabulary, "method 'onClick'");
    layoutLearnVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_conversation, "method 'onClick'");
    layoutConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken and cleared first, so a second call throws instead of touching views that
    // were already released.
    MainDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer references its views after unbinding.
    target.layout_drawer = null;
    target.rc_level_lesson = null;
    target.toolbar = null;
    target.tvUnitLesson = null;
    target.recyclerView = null;
    target.imgView = null;
    target.imgGrammar = null;
    target.btnShowLesson = null;
    target.txtLearnVocabularyField = null;
    target.txtConversationField = null;
    target.tvName = null;
    target.layout_navigator = null;
    target.btnClass = null;
    target.tvClassID = null;
    target.tvSetting = null;
    target.adView = null;

    // Each listener captures the activity, so listeners are removed before their views are
    // dropped; otherwise the views would keep the activity reachable.
    imgGrammarView.setOnClickListener(null);
    imgGrammarView = null;
    btnShowLessonView.setOnClickListener(null);
    btnShowLessonView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    layoutLearnVocabularyView.setOnClickListener(null);
    layoutLearnVocabularyView = null;
    layoutConversationView.setOnClickListener(null);
    layoutConversationView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
