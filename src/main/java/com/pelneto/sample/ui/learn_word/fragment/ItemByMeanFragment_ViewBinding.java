/*
 * Connects ItemByMeanFragment to its layout through ButterKnife. The constructor finds each view
 * by id under source and stores it in the fragment's fields. It also hooks the four option layouts
 * to onClick and the four icons to onClickImage. unbind reverses this by nulling the fragment's
 * fields and removing every listener, and it can run only once for each binding. The fragment's
 * view fields are non-null only between the constructor and unbind.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemByMeanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ItemByMeanFragment target;

  /**
   * Each clickable view is also kept here, because unbind nulls the fragment's fields before it
   * removes the listeners and still needs the views at that point.
   */
  private View layoutItem1Click;
  private View layoutItem2Click;
  private View layoutItem3Click;
  private View layoutItem4Click;
  private View imageView1Click;
  private View imageView2Click;
  private View imageView3Click;
  private View imageView4Click;

  public ItemByMeanFragment_ViewBinding(final ItemByMeanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with an error that names the field from the description
    // string, when the id is missing under source or the view has a different type. Answer texts 1
    // and 2 are found under the txt_example and txt_mean_of_example ids.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.btnAnswer1 = Utils.findRequiredViewAsType(source, R.id.txt_example, "field 'btnAnswer1'", TextView.class);
    target.btnAnswer2 = Utils.findRequiredViewAsType(source, R.id.txt_mean_of_example, "field 'btnAnswer2'", TextView.class);
    target.btnAnswer3 = Utils.findRequiredViewAsType(source, R.id.btn_answer3, "field 'btnAnswer3'", TextView.class);
    target.btnAnswer4 = Utils.findRequiredViewAsType(source, R.id.btn_answer4, "field 'btnAnswer4'", TextView.class);
    target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
    // The view is looked up once as a plain View so that the same object serves the field, the
    // listener and layoutItem1Click; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutItem1, "field 'layoutItem1' and method 'onClick'");
    target.layoutItem1 = Utils.castView(view, R.id.layoutItem1, "field 'layoutItem1'", LinearLayout.class);
    layoutItem1Click = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick. doClick
    // forwards the tapped view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem2, "field 'layoutItem2' and method 'onClick'");
    target.layoutItem2 = Utils.castView(view, R.id.layoutItem2, "field 'layoutItem2'", LinearLayout.class);
    layoutItem2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem3, "field 'layoutItem3' and method 'onClick'");
    target.layoutItem3 = Utils.castView(view, R.id.layoutItem3, "field 'layoutItem3'", LinearLayout.class);
    layoutItem3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutItem4, "field 'layoutItem4' and method 'onClick'");
    target.layoutItem4 = Utils.castView(view, R.id.layoutItem4, "field 'layoutItem4'", LinearLayout.class);
    layoutItem4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icons follow the same pattern but forward to onClickImage, which picks the id field that
    // matches the tapped icon.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onClickImage'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClickImage'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClickImage'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    imageView3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onClickImage'");
    target.imageView4 = Utils.castView(view, R.id.imageView4, "field 'imageView4'", ImageView.class);
    imageView4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItemByMeanFragment target = this.target;
    // Guards against unbinding the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call to unbind hits the guard above.
    this.target = null;

    // After this the fragment's getters return null, and any code that runs later must not use
    // these views.
    target.txtName = null;
    target.btnAnswer1 = null;
    target.btnAnswer2 = null;
    target.btnAnswer3 = null;
    target.btnAnswer4 = null;
    target.txtSpell = null;
    target.layoutItem1 = null;
    target.layoutItem2 = null;
    target.layoutItem3 = null;
    target.layoutItem4 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;

    // Removing each listener stops a late click from calling into a fragment whose view fields are
    // now null.
    layoutItem1Click.setOnClickListener(null);
    layoutItem1Click = null;
    layoutItem2Click.setOnClickListener(null);
    layoutItem2Click = null;
    layoutItem3Click.setOnClickListener(null);
    layoutItem3Click = null;
    layoutItem4Click.setOnClickListener(null);
    layoutItem4Click = null;
    imageView1Click.setOnClickListener(null);
    imageView1Click = null;
    imageView2Click.setOnClickListener(null);
    imageView2Click = null;
    imageView3Click.setOnClickListener(null);
    imageView3Click = null;
    imageView4Click.setOnClickListener(null);
    imageView4Click = null;
  }
}
