package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of Android 16, which the Android 15 jar
 * lacks; without it no WallpaperManager can be had under Robolectric. Only its name is needed.
 */
public final class WallpaperDescription {
}
