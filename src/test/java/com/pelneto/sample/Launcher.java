package com.pelneto.sample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, then the screen it hands over to. */
public final class Launcher {

    public static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no MAIN/LAUNCHER activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent has none and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher activity, then the activity it started, if any. */
    public static Activity launch() throws ClassNotFoundException {
        Activity first = start(launchIntent());
        // Only the first activity the launcher started is followed, and reading it takes it off
        // the shadow's queue.
        Intent next = shadowOf(first).getNextStartedActivity();
        return next == null ? first : start(next);
    }
}
