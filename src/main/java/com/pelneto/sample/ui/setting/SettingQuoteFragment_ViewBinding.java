/*
 * Looks up twenty-two views in SettingQuoteFragment's layout, made up of eleven SwitchButtons,
 * four LinearLayouts and seven Buttons, and stores each one in the matching fragment field. No
 * listeners are attached here, so any handling of toggles or clicks must be set up by the fragment
 * itself. unbind() sets every one of those fields back to null. Between construction and unbind()
 * the fields hold live views; after unbind() they are null. A second unbind() on the same binding
 * throws IllegalStateException.
 */
package com.pelneto.sample.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.R;

public class SettingQuoteFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(). A null value afterwards is how unbind()
   * detects that it has already run.
   */
  private SettingQuoteFragment target;

  public SettingQuoteFragment_ViewBinding(SettingQuoteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view cannot be
    // cast to the given class. The quoted field name is used in that error message, so it should
    // keep matching the field it describes.
    target.tbShowNotification = Utils.findRequiredViewAsType(source, R.id.tb_show_notifcation, "field 'tbShowNotification'", SwitchButton.class);
    target.tbRandom = Utils.findRequiredViewAsType(source, R.id.tb_random, "field 'tbRandom'", SwitchButton.class);
    target.tbTypeShow = Utils.findRequiredViewAsType(source, R.id.tb_type_show, "field 'tbTypeShow'", SwitchButton.class);
    target.tbSetBackground = Utils.findRequiredViewAsType(source, R.id.tb_background, "field 'tbSetBackground'", SwitchButton.class);
    target.tbShowAllBackground = Utils.findRequiredViewAsType(source, R.id.tb_show_all_backgroud, "field 'tbShowAllBackground'", SwitchButton.class);
    target.tbRandomBackground = Utils.findRequiredViewAsType(source, R.id.tb_random_backgroud, "field 'tbRandomBackground'", SwitchButton.class);
    target.tbNotificationQuote = Utils.findRequiredViewAsType(source, R.id.tb_notification_quote, "field 'tbNotificationQuote'", SwitchButton.class);
    target.tbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'tbVibrate'", SwitchButton.class);
    target.tbSound = Utils.findRequiredViewAsType(source, R.id.tb_sound, "field 'tbSound'", SwitchButton.class);
    target.tbShowAll = Utils.findRequiredViewAsType(source, R.id.tb_show_all, "field 'tbShowAll'", SwitchButton.class);
    target.tbNotificationServer = Utils.findRequiredViewAsType(source, R.id.tb_notification_server, "field 'tbNotificationServer'", SwitchButton.class);
    // These containers are bound as LinearLayout, so a different container type in the layout
    // makes the lookup fail here.
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layout_notification, "field 'layoutNotification'", LinearLayout.class);
    target.layoutSetBackground = Utils.findRequiredViewAsType(source, R.id.layout_set_background, "field 'layoutSetBackground'", LinearLayout.class);
    target.layoutMusic = Utils.findRequiredViewAsType(source, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
    target.layoutNotificationQuote = Utils.findRequiredViewAsType(source, R.id.layout_notification_quote, "field 'layoutNotificationQuote'", LinearLayout.class);
    // These Buttons are bound as plain fields only, and nothing in this binding reacts to their
    // clicks.
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnRingTone = Utils.findRequiredViewAsType(source, R.id.btn_ringtone, "field 'btnRingTone'", Button.class);
    target.btnMusic = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'btnMusic'", Button.class);
    target.btnTimeRingTone = Utils.findRequiredViewAsType(source, R.id.btn_time_ring_tone, "field 'btnTimeRingTone'", Button.class);
    target.btnCountBackground = Utils.findRequiredViewAsType(source, R.id.btn_count_background, "field 'btnCountBackground'", Button.class);
    target.btnCountInfo = Utils.findRequiredViewAsType(source, R.id.btn_count_info, "field 'btnCountInfo'", Button.class);
    target.btnFontSize = Utils.findRequiredViewAsType(source, R.id.btn_font_size, "field 'btnFontSize'", Button.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied into a local so that this.target can be cleared before the fields are
    // nulled. The check makes a repeated unbind() fail with an exception instead of passing
    // silently.
    SettingQuoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments all of the fragment's bound view fields are null, so fragment code
    // that touches them after unbind() will get a NullPointerException.
    target.tbShowNotification = null;
    target.tbRandom = null;
    target.tbTypeShow = null;
    target.tbSetBackground = null;
    target.tbShowAllBackground = null;
    target.tbRandomBackground = null;
    target.tbNotificationQuote = null;
    target.tbVibrate = null;
    target.tbSound = null;
    target.tbShowAll = null;
    target.tbNotificationServer = null;
    target.layoutNotification = null;
    target.layoutSetBackground = null;
    target.layoutMusic = null;
    target.layoutNotificationQuote = null;
    target.btnDownload = null;
    target.btnRingTone = null;
    target.btnMusic = null;
    target.btnTimeRingTone = null;
    target.btnCountBackground = null;
    target.btnCountInfo = null;
    target.btnFontSize = null;
  }
}
