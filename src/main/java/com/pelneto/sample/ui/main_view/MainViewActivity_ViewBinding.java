/*
 * Butter Knife binding for MainViewActivity. Each tile is found by id under a root view and given
 * a debouncing listener. The listener passes the clicked view to one shared onClick, which can
 * tell the tiles apart by the view's id. Every tile view is kept in its own field only so that
 * unbind can remove its listener. unbind also clears txtAppName and may run only once.
 */
package com.pelneto.sample.ui.main_view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds txt_app_name and routes the eight tiles of the main screen to target.onClick.
 */
public class MainViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private MainViewActivity target;
  /**
   * This field and the seven after it hold the tile views only for unbind; the activity gets no
   * field for them.
   */
  private View layoutVocabularyView;
  private View layoutQuoteView;
  private View layoutPhraseView;
  private View layoutConversationView;
  private View layoutSentenceView;
  private View layoutGrammarView;
  private View layoutSpeakingView;
  private View imgSettingView;

  @UiThread
  public MainViewActivity_ViewBinding(MainViewActivity target) {
    // The decor view is the root, so this must run after setContentView, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainViewActivity_ViewBinding(final MainViewActivity target, View source) {
    this.target = target;

    View view;
    // Only the app name is stored in an activity field; the tiles are not.
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    // Throws if the layout has no layout_vocabulary. The text "method 'onClick'" is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    layoutVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that the one handler can branch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quote, "method 'onClick'");
    layoutQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phrase, "method 'onClick'");
    layoutPhraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_conversation, "method 'onClick'");
    layoutConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sentence, "method 'onClick'");
    layoutSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_grammar, "method 'onClick'");
    layoutGrammarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_speaking, "method 'onClick'");
    layoutSpeakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The settings icon uses the same handler as the tiles.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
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
    MainViewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppName = null;

    // Each tile's listener is removed before its reference is dropped, so no click reaches the
    // activity after unbinding.
    layoutVocabularyView.setOnClickListener(null);
    layoutVocabularyView = null;
    layoutQuoteView.setOnClickListener(null);
    layoutQuoteView = null;
    layoutPhraseView.setOnClickListener(null);
    layoutPhraseView = null;
    layoutConversationView.setOnClickListener(null);
    layoutConversationView = null;
    layoutSentenceView.setOnClickListener(null);
    layoutSentenceView = null;
    layoutGrammarView.setOnClickListener(null);
    layoutGrammarView = null;
    layoutSpeakingView.setOnClickListener(null);
    layoutSpeakingView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
  }
}
