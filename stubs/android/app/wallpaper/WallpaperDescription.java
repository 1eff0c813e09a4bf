// Stand-in for Android 16's WallpaperDescription (not in the SDK 35 jar): Robolectric 4.18.1's ShadowWallpaperManager
// names it in its method signatures, so WallpaperManager cannot load without it. Never made here.
package android.app.wallpaper;

public final class WallpaperDescription {
}
