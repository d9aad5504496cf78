package android.app.wallpaper;

/**
 * Android 16's class, absent from the SDK 35 jar: Robolectric 4.18.1's ShadowWallpaperManager names it in a
 * method signature, so without it WallpaperManager fails to load (NoClassDefFoundError). Only its name is needed.
 */
public final class WallpaperDescription {
}
