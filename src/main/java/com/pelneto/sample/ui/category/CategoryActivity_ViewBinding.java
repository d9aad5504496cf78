/*
 * Connects `CategoryActivity` to its layout. The constructor looks up each required view in the
 * source view, stores it in the activity's fields and attaches click handlers that call
 * `addCategory`, `learnWord` and `learnVocabulary`. The three clickable views are kept so that
 * `unbind` can remove their listeners. `unbind` clears every field and may be called only once.
 */
package com.pelneto.sample.ui.category;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View fabAddNewView;

  private View fabWordView;

  private View fabLearnWordView;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // With no source view given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails with an exception if the id is missing or the view has
    // another type. The quoted text names the field in that message.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add_new, "field 'fabButton' and method 'addCategory'");
    target.fabButton = Utils.castView(view, R.id.fab_add_new, "field 'fabButton'", FloatingActionButton.class);
    fabAddNewView = view;
    // `DebouncingOnClickListener` drops a second click that comes before the first one has been
    // handled, so the add dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCategory();
      }
    });
    target.layoutLearnVocabulary = Utils.findRequiredViewAsType(source, R.id.layout_learn_word, "field 'layoutLearnVocabulary'", LinearLayout.class);
    target.txtAddTitle = Utils.findRequiredViewAsType(source, R.id.txt_add_title, "field 'txtAddTitle'", TextView.class);
    target.fakeShadow = Utils.findRequiredView(source, R.id.fakeShadow, "field 'fakeShadow'");
    target.mBottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'mBottomSheet'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPosition'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.etAddCategory = Utils.findRequiredViewAsType(source, R.id.et_add_category, "field 'etAddCategory'", EditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_word, "method 'learnWord'");
    fabWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_learn_word, "method 'learnVocabulary'");
    fabLearnWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnVocabulary();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second call throws, because `target` is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.fabButton = null;
    target.layoutLearnVocabulary = null;
    target.txtAddTitle = null;
    target.fakeShadow = null;
    target.mBottomSheet = null;
    target.tvPosition = null;
    target.tvCancel = null;
    target.etAddCategory = null;
    target.etSearch = null;
    target.layoutMain = null;

    // Removing the listeners releases the handlers that refer back to the activity.
    fabAddNewView.setOnClickListener(null);
    fabAddNewView = null;
    fabWordView.setOnClickListener(null);
    fabWordView = null;
    fabLearnWordView.setOnClickListener(null);
    fabLearnWordView = null;
  }
}
