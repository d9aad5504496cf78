package com.pelneto.sample;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric hosts it (robolectric.properties names this class). A device gives every app a
 * native library folder, which Fresco's SoLoader opens at start-up; Robolectric's ApplicationInfo has none,
 * so the host points it at an existing folder of the app. A device also creates the manifest's content
 * providers before Application.onCreate (Picasso's provider hands Picasso.get() its context); Robolectric
 * does not, so the host creates them. Then the real Application.onCreate runs whole.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        // Must run before super.onCreate, which starts Fresco. The cache folder always exists, so
        // SoLoader finds a folder to open.
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        try {
            // Only the manifest's providers of this package are created, each with its own
            // ProviderInfo, as a device would.
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A provider the manifest names but the classpath lacks stops the start instead of
            // being skipped.
            throw new IllegalStateException(e);
        }
        // Last, so the providers exist by the time onCreate calls Picasso.get().
        super.onCreate();
    }
}
