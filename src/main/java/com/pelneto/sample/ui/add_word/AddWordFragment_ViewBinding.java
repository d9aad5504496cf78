/*
 * Binds the add-word fragment's widgets from an inflated view tree into the fragment's fields and
 * sends clicks on eight views to the fragment's single onClick method. The constructor looks each
 * view up by id and fails with an exception if one is absent or of the wrong type. It keeps every
 * clickable view in its own field so that unbind can detach the listener later. unbind clears the
 * fragment's view fields, removes those listeners and drops the references, and it may run only
 * once. Three of the clickable views, layout_add_new, layout_cancel and img_spell, are held only
 * here, never in fragment fields.
 */
package com.pelneto.sample.ui.add_word;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AddWordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays non-null while bindings are live, and unbind sets it to
   * null to mark them cleared.
   */
  private AddWordFragment target;

  /**
   * Each of these ClickView fields keeps the exact view that received a listener, so unbind can
   * remove it even for views that have no fragment field.
   */
  private View etSpellClickView;

  private View imageClickView;

  private View txtGroupNameClickView;

  private View imgGenerateClickView;

  private View tvCheckClickView;

  private View layoutAddNewClickView;

  private View layoutCancelClickView;

  private View imgSpellClickView;

  /**
   * Must run on the UI thread after the fragment's layout is inflated into source, because every
   * lookup is required and throws if its id is not found in that tree.
   */
  @UiThread
  public AddWordFragment_ViewBinding(final AddWordFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener.
    View view;
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.etNewWord = Utils.findRequiredViewAsType(source, R.id.et_new_word, "field 'etNewWord'", EditText.class);
    // Lookup and cast are split here so the same untyped view can be stored in etSpellClickView
    // and given a listener, while the field gets the EditText-typed reference.
    view = Utils.findRequiredView(source, R.id.et_spell, "field 'etSpell' and method 'onClick'");
    target.etSpell = Utils.castView(view, R.id.et_spell, "field 'etSpell'", EditText.class);
    etSpellClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been released back on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor forwards the clicked view to the same target.onClick,
        // which has to tell the views apart from the view it receives.
        target.onClick(p0);
      }
    });
    target.etMean = Utils.findRequiredViewAsType(source, R.id.et_mean, "field 'etMean'", EditText.class);
    target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
    target.etMeanExample = Utils.findRequiredViewAsType(source, R.id.et_mean_example, "field 'etMeanExample'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'spCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName' and method 'onClick'");
    target.txtGroupName = Utils.castView(view, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    txtGroupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    target.spGroupName = Utils.findRequiredViewAsType(source, R.id.sp_group_name, "field 'spGroupName'", Spinner.class);
    target.cbLearnWord = Utils.findRequiredViewAsType(source, R.id.cb_learn_word, "field 'cbLearnWord'", CheckBox.class);
    target.etYourMean = Utils.findRequiredViewAsType(source, R.id.et_your_mean, "field 'etYourMean'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_generate, "field 'imgGenerate' and method 'onClick'");
    target.imgGenerate = Utils.castView(view, R.id.img_generate, "field 'imgGenerate'", ImageView.class);
    imgGenerateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.layoutNewWord = Utils.findRequiredViewAsType(source, R.id.layout_new_word, "field 'layoutNewWord'", LinearLayout.class);
    target.layoutLearn = Utils.findRequiredViewAsType(source, R.id.layout_learn, "field 'layoutLearn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only; the fragment has no field for this layout, so this binding holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.layout_add_new, "method 'onClick'");
    layoutAddNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
    layoutCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_spell, "method 'onClick'");
    imgSpellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor; a subclass that overrides it must call super so the fields and
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddWordFragment target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop references to views that belong to a layout that
    // is being torn down.
    target.imgView = null;
    target.etNewWord = null;
    target.etSpell = null;
    target.etMean = null;
    target.etExample = null;
    target.etMeanExample = null;
    target.spCategory = null;
    target.imageView = null;
    target.txtGroupName = null;
    target.txtUpdate = null;
    target.spGroupName = null;
    target.cbLearnWord = null;
    target.etYourMean = null;
    target.imgGenerate = null;
    target.nestedScrollView = null;
    target.layoutNewWord = null;
    target.layoutLearn = null;
    target.tvCheck = null;

    // Each listener is an anonymous class that captures the fragment, so it is removed from its
    // view before the reference is dropped; otherwise the view would keep the fragment reachable.
    etSpellClickView.setOnClickListener(null);
    etSpellClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    txtGroupNameClickView.setOnClickListener(null);
    txtGroupNameClickView = null;
    imgGenerateClickView.setOnClickListener(null);
    imgGenerateClickView = null;
    tvCheckClickView.setOnClickListener(null);
    tvCheckClickView = null;
    layoutAddNewClickView.setOnClickListener(null);
    layoutAddNewClickView = null;
    layoutCancelClickView.setOnClickListener(null);
    layoutCancelClickView = null;
    imgSpellClickView.setOnClickListener(null);
    imgSpellClickView = null;
  }
}
