package android.app.wallpaper;

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * its signatures, so under SDK 35 WallpaperManager can't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
