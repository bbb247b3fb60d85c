package com.mivorio.dev733677.app835656;

import android.net.Uri;

/**
 * Tells the kinds of link apart and writes them as the user reads them.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** Links to the app's own screens: mivorio://CLASS[/PAGE]. */
    public static boolean isAppUri(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    /** Pages that the WebView loads in place. */
    public static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
    }

    public static Uri toDialUri(Uri uri) {
        return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
    }

    public static String displayUrl(Uri uri) {
        return formatDisplayUrl(uri.toString());
    }

    /** Escapes such as %20 are shown as the characters they stand for. */
    public static String formatDisplayUrl(String url) {
        return Uri.decode(url);
    }
}
