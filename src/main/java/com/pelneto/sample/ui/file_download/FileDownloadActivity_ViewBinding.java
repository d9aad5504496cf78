/*
 * Wires the file-list screen: it fills the activity's list, image, delete-icon and clear-all
 * fields from a root view. It sends clicks on the delete icon, the clear-all button and the back
 * button to the single onClick method, which tells them apart by id. unbind clears the fields and
 * listeners, and works only once.
 */
package com.pelneto.sample.ui.file_download;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

public class FileDownloadActivity_ViewBinding implements Unbinder {
  private FileDownloadActivity target;

  private View imgDeleteView;

  private View fabClearAllView;

  private View imgBackView;

  @UiThread
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    // The delete icon is both a bound field and a click source, so the view is found once, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // Debouncing drops rapid repeat clicks; every listener here forwards the clicked view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_clear_all, "field 'fabClearAll' and method 'onClick'");
    target.fabClearAll = Utils.castView(view, R.id.fab_clear_all, "field 'fabClearAll'", FloatingActionButton.class);
    fabClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is only a click source and gets no field, but it is still kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileDownloadActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.imgDelete = null;
    target.fabClearAll = null;

    // Detaching the listeners stops the three views from keeping the activity reachable.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    fabClearAllView.setOnClickListener(null);
    fabClearAllView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
