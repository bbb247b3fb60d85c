// Stand-in for the ad service, which is not rebuilt here: no banner is loaded and the ad layout
// stays empty.
package com.mivorio.dev733677.app835656;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdBannerLoader {
    private AdBannerLoader() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
        load(activity, adLayout, AdHelper.AdPlacement.DEFAULT);
    }

    public static void load(Activity activity, LinearLayout adLayout, AdHelper.AdPlacement placement) {
        loadBanner(activity, adLayout, placement);
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdHelper.AdPlacement placement) {
    }

    public static void release() {
    }
}
