package com.pelneto.sample;

/**
 * The app as Robolectric hosts it (robolectric.properties names this class). A device gives every app a
 * native library folder, which Fresco's SoLoader opens at start-up; Robolectric's ApplicationInfo has none,
 * so the host points it at an existing folder of the app, then the real Application.onCreate runs whole.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
