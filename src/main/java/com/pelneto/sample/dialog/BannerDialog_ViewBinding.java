/*
 * Connects BannerDialog's three view fields and three click targets to its layout, and undoes this
 * in unbind. Every click target goes to the dialog's single onClick, which tells them apart by
 * view id. The view references kept here exist only so unbind can remove their listeners.
 */
package com.pelneto.sample.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class BannerDialog_ViewBinding implements Unbinder {
    private BannerDialog target;

    /**
     * One reference is kept for each clickable view so unbind can clear its listener.
     */
    private View viewCancel;
    private View viewContact;
    private View viewSendEmail;

    public BannerDialog_ViewBinding(BannerDialog target) {
        // A dialog's views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BannerDialog_ViewBinding(final BannerDialog target, View source) {
        this.target = target;

        View view;
        // The cancel view is both a field and a click target, so it is found once, cast for the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvOK' and method 'onClick'");
        target.tvOK = Utils.castView(view, R.id.tvCancel, "field 'tvOK'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                }
        );
        // These two views are fields only, so they are looked up as their types and get no
        // listener.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Contact and send-email are click targets without fields, so they are only found and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.tvContact, "method 'onClick'");
        viewContact = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.tvSendEmail, "method 'onClick'");
        viewSendEmail = view;
        // Each listener debounces repeated clicks that come in quick succession and passes the
        // clicked view through, so onClick can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                }
        );
    }

    @Override
    public void unbind() {
        BannerDialog target = this.target;
        // Clearing target first makes a second unbind throw here rather than run on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOK = null;
        target.tvMessage = null;
        target.etCode = null;

        // Each listener is removed before its reference is dropped, so no view keeps a link back
        // to the dialog.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewSendEmail.setOnClickListener(null);
        viewSendEmail = null;
    }
}
