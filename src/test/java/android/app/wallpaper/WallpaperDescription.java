// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in a
// method signature, and the SDK 35 android-all jar lacks it, so WallpaperManager could not load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
