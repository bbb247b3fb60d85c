package com.mivorio.dev733677.app835656;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

/**
 * What the device and the app's screens can do with an intent or a link.
 */
public final class DeviceCapabilities {
    /** Setting: whether this build leaves out set as wallpaper. */
    private static final boolean WALLPAPER_UNSUPPORTED = false;

    private DeviceCapabilities() {
    }

    /** A chooser that shares the app: its name and the store link of its package. */
    public static Intent shareIntent(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(intent, activity.getString(R.string.options_menu_share));
    }

    /** Views the URL in another app; ActivityNotFoundException reaches the caller. */
    public static void openExternal(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** smsto composes a message to the number; sms views it. */
    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens the screen that a link mivorio://CLASS[/PAGE] names, CLASS being listed in
     * activity_000_classes; PAGE goes to it as the NAVIGATION_PAGE extra. False when no screen of
     * the app is named.
     */
    public static boolean canHandle(Context context, Uri uri) {
        String screen = uri.getHost();
        if (screen == null || !Arrays.asList(context.getResources().getStringArray(R.array.activity_000_classes)).contains(screen)) {
            return false;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + "." + screen);
        String page = uri.getPath();
        if (page != null && !page.equals("")) {
            intent.putExtra("com.mivorio.dev733677.app835656.NAVIGATION_PAGE", page);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean isWallpaperUnsupported() {
        return WALLPAPER_UNSUPPORTED;
    }
}
