package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in a
 * method signature, and SDK 35's android-all does not hold it, so WallpaperManager fails to load
 * without it. Nothing creates it.
 */
public final class WallpaperDescription {
}
