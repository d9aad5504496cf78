/*
 * Connects a ClassAdapter.UserHolder to its row view. The constructor fills txtTitle from the
 * txt_name view, and unbind clears that field and the holder reference, so a second unbind throws.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ClassAdapter$UserHolder_ViewBinding implements Unbinder {
    private ClassAdapter.UserHolder target;

    public ClassAdapter$UserHolder_ViewBinding(ClassAdapter.UserHolder target, View source) {
        this.target = target;

        // Throws an exception naming txtTitle when source has no TextView with id txt_name.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassAdapter.UserHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
    }
}
