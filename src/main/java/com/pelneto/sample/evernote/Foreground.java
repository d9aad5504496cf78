package com.pelneto.sample.evernote;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows whether any activity of the app is started. init must run first (Application.onCreate).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    /**
     * Activities started and not yet stopped.
     */
    private int started;

    /**
     * Each Application (one per process; under Robolectric, one per test) gets its own counter.
     */
    public static Foreground init(Application application) {
        // Each call replaces the instance; get() returns null before the first init.
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public static Foreground get() {
        return instance;
    }

    public boolean isBackground() {
        // A started but paused activity, such as one behind a dialog, still counts as not
        // background.
        return started == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is balanced only if registration came before any activity started.
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
