// Stand-in for the ad service, which is not rebuilt here: the placements that screens name.
package com.mivorio.dev733677.app835656;

public final class AdHelper {
    private AdHelper() {
    }

    public enum AdPlacement {
        DEFAULT,
        CONTENT
    }
}
