/*
 * Connects AskImageDialog's view fields and click handler to the views in its layout, and undoes
 * this in unbind. ButterKnife.bind in the dialog runs the constructor that takes a source view.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class AskImageDialog_ViewBinding implements Unbinder {
    private AskImageDialog target;

    private View viewUpdateNow;

    public AskImageDialog_ViewBinding(AskImageDialog target) {
        // A dialog's views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AskImageDialog_ViewBinding(final AskImageDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field and method given in this
        // message.
        view = Utils.findRequiredView(source, R.id.tvUpdateNow, "field 'tvUpdateNow' and method 'onClick'");
        target.tvUpdateNow = Utils.castView(view, R.id.tvUpdateNow, "field 'tvUpdateNow'", TextView.class);
        viewUpdateNow = view;
        // A debouncing listener drops repeated clicks that arrive in quick succession before
        // passing the click on to onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                }
        );
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        AskImageDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateNow = null;
        target.tvDescription = null;

        // Removing the listener drops the click listener's link back to the dialog.
        viewUpdateNow.setOnClickListener(null);
        viewUpdateNow = null;
    }
}
