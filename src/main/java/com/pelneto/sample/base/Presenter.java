package com.pelneto.sample.base;

/**
 * A base {@link Presenter} implementation following the MVP
 * (Model View Presenter) design pattern.
 * Takes a generic param corresponding to the view you're attaching
 * to this presenter.
 */

public class Presenter<V> {

    /**
     * Volatile so a view bound or cleared on one thread is seen by presenter calls on another.
     */
    private volatile V view;

    /**
     * Binds a view to this presenter.
     */
    public void bindView(V view) {
        this.view = view;
    }

    /**
     * Returns the bounded view.
     */
    protected V view() {
        // Returns null when no view is bound; callers must check before use.
        return view;
    }

    /**
     * Unbind a view from this presenter.
     */
    public void unbindView(V view) {
        // The argument is ignored; whatever view is currently bound is cleared.
        this.view = null;
    }

    /**
     * Unbind the current view from this presenter.
     */
    public void unbindView() {
        unbindView(view);
    }


}
