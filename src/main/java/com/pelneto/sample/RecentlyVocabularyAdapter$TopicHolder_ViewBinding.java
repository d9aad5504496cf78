/*
 * Binds a TopicHolder's two TextViews from its item view through ButterKnife and clears them again
 * on unbind.
 */
package com.pelneto.sample;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecentlyVocabularyAdapter$TopicHolder_ViewBinding implements Unbinder {
  private RecentlyVocabularyAdapter.TopicHolder target;

  public RecentlyVocabularyAdapter$TopicHolder_ViewBinding(RecentlyVocabularyAdapter.TopicHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a row
    // layout missing either view fails here.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentlyVocabularyAdapter.TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields are cleared, a second unbind finds null and
    // throws.
    this.target = null;

    target.txtName = null;
    target.txtSpell = null;
  }
}
