/*
 * Binds the four view fields of a category row holder to views found by id in the row layout, and
 * later clears them. The constructor fills the fields, and unbind empties them and may run only
 * once.
 */
package com.pelneto.sample.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class CategoryAdapter$TopicHoder_ViewBinding implements Unbinder {
    private CategoryAdapter.TopicHoder target;

    public CategoryAdapter$TopicHoder_ViewBinding(CategoryAdapter.TopicHoder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or names a view of another
        // type, so a layout lacking any of these ids fails when the holder is created.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutItem'", LinearLayout.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.TopicHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.layoutItem = null;
        target.txtNumber = null;
        target.imgView = null;
    }
}
