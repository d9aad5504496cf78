/*
 * ButterKnife binding for VocabularyAdapter.TopicHolder: the constructor fills the holder's six
 * view fields from the item view, and unbind nulls them again. No listeners are attached here,
 * since TopicHolder.event sets them itself.
 */
package com.pelneto.sample.ui.vocabulary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class VocabularyAdapter$TopicHolder_ViewBinding implements Unbinder {
  private VocabularyAdapter.TopicHolder target;

  public VocabularyAdapter$TopicHolder_ViewBinding(VocabularyAdapter.TopicHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has a different type, so
    // every field below is non-null after construction.
    target.txtWord = Utils.findRequiredViewAsType(source, R.id.txt_word, "field 'txtWord'", TextView.class);
    target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", CardView.class);
    target.imgVocabulary = Utils.findRequiredViewAsType(source, R.id.img_vocabulary, "field 'imgVocabulary'", ImageView.class);
    target.imgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'imgSound'", ImageView.class);
  }

  @Override
  public void unbind() {
    VocabularyAdapter.TopicHolder target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWord = null;
    target.txtMean = null;
    target.txtSpell = null;
    target.layoutItem = null;
    target.imgVocabulary = null;
    target.imgSound = null;
  }
}
