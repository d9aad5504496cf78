/*
 * Connects a DrawerAdapter.TopicHoder to its row view. The constructor fills txtName from the
 * txt_name view, and unbind clears the field and the holder reference, so a second unbind throws.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class DrawerAdapter$TopicHoder_ViewBinding implements Unbinder {
    private DrawerAdapter.TopicHoder target;

    public DrawerAdapter$TopicHoder_ViewBinding(DrawerAdapter.TopicHoder target, View source) {
        this.target = target;

        // Throws an exception naming txtName when source has no TextView with id txt_name.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerAdapter.TopicHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
    }
}
