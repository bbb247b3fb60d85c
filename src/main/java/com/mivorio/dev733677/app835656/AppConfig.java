package com.mivorio.dev733677.app835656;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

/**
 * The app's settings and its shared menu handling.
 */
public final class AppConfig {
    /** The theme override laid over the app theme; 0 would keep the app theme alone. */
    private static final int THEME_RES_ID = R.style.DetailOverrides_UnpinnedNoImage;
    /** The gallery source whose folder the photos are read from (gallery_0). */
    private static final int SOURCE_INDEX = 0;

    private AppConfig() {
    }

    public static int getThemeResId(Context context) {
        return THEME_RES_ID;
    }

    public static int getSourceIndex(Context context) {
        return SOURCE_INDEX;
    }

    /** Up finishes the screen; any other item is left to the caller. */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
