package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its
 * signatures, which the SDK 35 jar lacks, so WallpaperManager fails to load without it. Nothing
 * calls it on SDK 35.
 */
public final class WallpaperDescription {
}
