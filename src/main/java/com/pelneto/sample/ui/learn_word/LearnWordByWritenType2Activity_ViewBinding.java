/*
 * Connects a second writing-practice activity's layout views to its fields and routes six
 * clickable views to one click handler. The constructor finds each id under a root view, assigns
 * the results to the activity, and adds debounced listeners that call target.onCheck with the
 * clicked view. unbind() runs exactly once after construction. It nulls the activity's fields and
 * removes those listeners.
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
import com.pelneto.sample.R;
import com.pelneto.sample.utils.PredicateLayout;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenType2Activity_ViewBinding implements Unbinder {
  private LearnWordByWritenType2Activity target;

  private View btnSuggestionView;

  private View btnPronuciationView;

  private View btnLearnView;

  private View btnBackView;

  private View btnDetailView;

  private View btnSoundView;

  /**
   * Uses the window's decor view as the root, so the content view has to be set before this
   * binding is created.
   */
  public LearnWordByWritenType2Activity_ViewBinding(LearnWordByWritenType2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type fails at once, naming the field or method in the
   * quoted description.
   */
  public LearnWordByWritenType2Activity_ViewBinding(final LearnWordByWritenType2Activity target,
      View source) {
    this.target = target;

    View view;
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
    // Here predicateLayout is bound to layout_spell as a PredicateLayout, whereas flow_word goes
    // to a separate flowWord field.
    target.predicateLayout = Utils.findRequiredViewAsType(source, R.id.layout_spell, "field 'predicateLayout'", PredicateLayout.class);
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.flowWord = Utils.findRequiredViewAsType(source, R.id.flow_word, "field 'flowWord'", FlowLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.LayoutPronuciation = Utils.findRequiredViewAsType(source, R.id.LayoutPronuciation, "field 'LayoutPronuciation'", LinearLayout.class);
    // Found once and then cast, so the btnSuggestion field and the click listener point to the
    // same view.
    view = Utils.findRequiredView(source, R.id.btnSuggestion, "field 'btnSuggestion' and method 'onCheck'");
    target.btnSuggestion = Utils.castView(view, R.id.btnSuggestion, "field 'btnSuggestion'", Button.class);
    btnSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call onCheck, and the passed view is the only way it can tell which
        // control was tapped.
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPronuciation, "field 'btnPronuciation' and method 'onCheck'");
    target.btnPronuciation = Utils.castView(view, R.id.btnPronuciation, "field 'btnPronuciation'", Button.class);
    btnPronuciationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onCheck'");
    target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
    btnLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    // The ad view is bound as a field only and gets no listener here.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // btnBack, btnDetail and btnSound fill no activity field. The holder fields in this class are
    // their only stored references.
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
    view = Utils.findRequiredView(source, R.id.btnSound, "method 'onCheck'");
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnWordByWritenType2Activity target = this.target;
    // A second call throws before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fields the constructor set, including the ad view.
    target.vpPager = null;
    target.imgView = null;
    target.progressBar = null;
    target.predicateLayout = null;
    target.txtWord = null;
    target.txtSpell = null;
    target.flowLayout = null;
    target.flowWord = null;
    target.tvNumber = null;
    target.LayoutPronuciation = null;
    target.btnSuggestion = null;
    target.btnPronuciation = null;
    target.layoutSound = null;
    target.btnLearn = null;
    target.adView = null;

    // Removing each listener drops the views' references to the activity held by the anonymous
    // listeners.
    btnSuggestionView.setOnClickListener(null);
    btnSuggestionView = null;
    btnPronuciationView.setOnClickListener(null);
    btnPronuciationView = null;
    btnLearnView.setOnClickListener(null);
    btnLearnView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
  }
}
