package com.mivorio.dev733677.app835656;

import android.app.Activity;
import android.content.Intent;

/**
 * Settings for setting the wallpaper where the usual ways fail, and the system's wallpaper picker
 * as the fallback.
 */
public final class WallpaperFallback {
    /** Setting: the intent is used even where WallpaperManager may be written to directly. */
    private static final boolean INTENT_PREFERRED = false;
    /** Setting: the picker is shown where no app takes the photo, instead of a direct set. */
    private static final boolean FALLBACK_REQUIRED = false;

    private WallpaperFallback() {
    }

    public static boolean isIntentPreferred() {
        return INTENT_PREFERRED;
    }

    public static boolean isFallbackRequired() {
        return FALLBACK_REQUIRED;
    }

    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
