package android.app.wallpaper;

/**
 * An Android 16 class that Robolectric 4.18.1's wallpaper shadow names in a method signature; SDK
 * 35 lacks it, and without it WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
}
