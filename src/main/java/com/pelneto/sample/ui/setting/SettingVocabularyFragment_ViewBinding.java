/*
 * Binds the settings fragment's views to its fields. The constructor looks up each required view
 * in `source` by id, casts it to the field's type and stores it on the target, and wires a
 * debounced click on the edit text to the fragment's `onClick`; `unbind` later clears all of it.
 * The constructor needs the layout to already exist under `source`, and `unbind` may run only once
 * per binding, because a second call throws.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

public class SettingVocabularyFragment_ViewBinding implements Unbinder {
  private SettingVocabularyFragment target;

  /**
   * Holds the edit text's view even after the target field is cleared, so that `unbind` can still
   * detach its click listener.
   */
  private View view7f0a0294;

  public SettingVocabularyFragment_ViewBinding(final SettingVocabularyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from `source` or if the view is of a different
    // class. The quoted string names the field in that error message.
    target.tbShowNotification = Utils.findRequiredViewAsType(source, R.id.sb_custom_miui, "field 'tbShowNotification'", SwitchButton.class);
    target.tbShowSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'tbShowSound'", SwitchButton.class);
    target.tbShowAnimation = Utils.findRequiredViewAsType(source, R.id.sb_animation, "field 'tbShowAnimation'", SwitchButton.class);
    target.txtTimeStart = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txtTimeStart'", TextView.class);
    target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tbSoundAnswer = Utils.findRequiredViewAsType(source, R.id.sb_sound_answer, "field 'tbSoundAnswer'", SwitchButton.class);
    target.tbTypeNotification = Utils.findRequiredViewAsType(source, R.id.sb_type_notification, "field 'tbTypeNotification'", SwitchButton.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutSetTime = Utils.findRequiredViewAsType(source, R.id.layout_set_time, "field 'layoutSetTime'", LinearLayout.class);
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.txtTimeDelay = Utils.findRequiredViewAsType(source, R.id.txt_time_delay, "field 'txtTimeDelay'", TextView.class);
    target.rbM10 = Utils.findRequiredViewAsType(source, R.id.rb_m_10, "field 'rbM10'", RadioButton.class);
    target.rbM30 = Utils.findRequiredViewAsType(source, R.id.rb_m_30, "field 'rbM30'", RadioButton.class);
    target.rbH2 = Utils.findRequiredViewAsType(source, R.id.rb_h_2, "field 'rbH2'", RadioButton.class);
    target.rbOption = Utils.findRequiredViewAsType(source, R.id.rb_option, "field 'rbOption'", RadioButton.class);
    target.txtGroupNameChoice = Utils.findRequiredViewAsType(source, R.id.txt_group_name_choice, "field 'txtGroupNameChoice'", TextView.class);
    target.tbWordByHeart = Utils.findRequiredViewAsType(source, R.id.sb_word_by_heart, "field 'tbWordByHeart'", SwitchButton.class);
    target.tbShowWordRandom = Utils.findRequiredViewAsType(source, R.id.sb_show_word_random, "field 'tbShowWordRandom'", SwitchButton.class);
    // The edit text is looked up once as a plain View and then cast, because the same view both
    // fills `txtEdit` and receives the click listener. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onClick'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    view7f0a0294 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutAutoSpell = Utils.findRequiredViewAsType(source, R.id.layout_auto_spell, "field 'layoutAutoSpell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingVocabularyFragment target = this.target;
    // A second call finds `target` already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later `unbind` fails at once instead of
    // nulling the fields a second time.
    this.target = null;

    target.tbShowNotification = null;
    target.tbShowSound = null;
    target.tbShowAnimation = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.imgView = null;
    target.tbSoundAnswer = null;
    target.tbTypeNotification = null;
    target.layoutTime = null;
    target.layoutSetTime = null;
    target.rgTime = null;
    target.txtTimeDelay = null;
    target.rbM10 = null;
    target.rbM30 = null;
    target.rbH2 = null;
    target.rbOption = null;
    target.txtGroupNameChoice = null;
    target.tbWordByHeart = null;
    target.tbShowWordRandom = null;
    target.txtEdit = null;
    target.layoutAutoSpell = null;

    // Detaching the listener drops the anonymous class that holds `target`, so the view no longer
    // keeps the fragment reachable.
    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
  }
}
