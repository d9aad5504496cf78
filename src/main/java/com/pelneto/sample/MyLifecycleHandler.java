package com.pelneto.sample;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started and resumed activities and tells the listener when the app becomes visible or
 * foreground, and when its last activity stops (then it is neither).
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public interface MyLifecleHandlerListener {
        void isApplicationIsVisible(boolean isVisible);

        void isApplicationIsInForeground(boolean isInForeground);
    }

    private final MyLifecleHandlerListener listener;
    /**
     * Number of activities between onStart and onStop; the app is visible while it is above zero.
     */
    private int started;
    private int resumed;
    private boolean inForeground;

    public MyLifecycleHandler(MyLifecleHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        // Only the first start reports visible; starting a second activity while one is shown
        // reports nothing.
        if (started == 1) {
            listener.isApplicationIsVisible(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        // The flag keeps this to one report per change, as resumed goes up and down on every
        // activity switch.
        if (!inForeground) {
            inForeground = true;
            listener.isApplicationIsInForeground(true);
        }
    }

    /**
     * Not reported here: going from one activity to the next pauses the first before the second
     * resumes.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        if (started == 0) {
            listener.isApplicationIsVisible(false);
        }
        // Foreground ends only at a stop with nothing resumed, so a paused but still started
        // activity leaves the app in foreground.
        if (resumed == 0 && inForeground) {
            inForeground = false;
            listener.isApplicationIsInForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
