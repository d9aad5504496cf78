package com.pelneto.sample;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it (robolectric.properties names this class). A device gives every app a
 * native library folder, which Fresco's SoLoader opens at start-up; Robolectric's ApplicationInfo has none,
 * so the host points it at an existing folder of the app, then the real Application.onCreate runs whole.
 * A device also creates the manifest's content providers before Application.onCreate; Robolectric does
 * not, so the host creates Picasso's (it hands Picasso.get() its context).
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
