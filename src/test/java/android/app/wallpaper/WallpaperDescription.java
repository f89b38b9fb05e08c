package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, which
 * the SDK 35 android-all jar lacks, so WallpaperManager cannot load under test without it. Only
 * its name is needed: SDK 35 code never makes one.
 */
public final class WallpaperDescription {
}
