/*
 * Starts the activity an intent names from a given activity, through one static call.
 */
package com.mivorio.dev733677.app835656;

import android.app.Activity;
import android.content.Intent;

public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
