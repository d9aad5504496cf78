/*
 * Wires ResultDialog's four clickable views to its onClick through debouncing listeners, keeping
 * each view so unbind can remove its listener later. No fields are bound, only the method. The
 * one-argument constructor searches the dialog's decor view, so the content must already be
 * attached. Each lookup is required and fails when its id is missing.
 */
package com.pelneto.sample.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ResultDialog_ViewBinding implements Unbinder {
    private ResultDialog target;
    private View tvPositiveView;
    private View tvCancelView;
    private View trCorrectView;
    private View trWrongView;

    public ResultDialog_ViewBinding(ResultDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResultDialog_ViewBinding(final ResultDialog target, View source) {
        this.target = target;

        View view;
        // Each of the four blocks follows one pattern: find the view, remember it, then attach a
        // listener that forwards the click to target.onClick.
        view = Utils.findRequiredView(source, R.id.tv_positive, "method 'onClick'");
        tvPositiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_correct, "method 'onClick'");
        trCorrectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_wrong, "method 'onClick'");
        trWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw; no target fields are reset because
        // none were bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvPositiveView.setOnClickListener(null);
        tvPositiveView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        trCorrectView.setOnClickListener(null);
        trCorrectView = null;
        trWrongView.setOnClickListener(null);
        trWrongView = null;
    }
}
