package com.mivorio.dev733677.app835656;

import android.net.Uri;

/**
 * The URI that an intent carries to another app.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static Uri rewrite(Uri uri, int key) {
        return uri;
    }

    public static Uri toExternalUri(Uri uri) {
        return uri;
    }
}
