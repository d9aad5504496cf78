/*
 * Binds one file row's title, description, checkbox and card container from the row's view to the
 * holder fields, and clears them again on unbind.
 */
package com.pelneto.sample.ui.file_download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class FileDownloadAdapter$TopicHolder_ViewBinding implements Unbinder {
  private FileDownloadAdapter.TopicHolder target;

  /**
   * Each lookup throws if the row layout lacks the id, so a mismatched layout fails at binding
   * time rather than later, when a field is first used.
   */
  @UiThread
  public FileDownloadAdapter$TopicHolder_ViewBinding(FileDownloadAdapter.TopicHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.cbCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheckbox'", CheckBox.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layoutItem'", CardView.class);
  }

  @Override
  public void unbind() {
    FileDownloadAdapter.TopicHolder target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.txtTitle = null;
    target.txtDescription = null;
    target.cbCheckbox = null;
    target.layoutItem = null;
  }
}
