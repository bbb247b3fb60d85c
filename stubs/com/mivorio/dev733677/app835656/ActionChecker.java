// Stand-in for the ad service, which is not rebuilt here: it answers that a screen shows no ads.
package com.mivorio.dev733677.app835656;

import android.content.Context;

public class ActionChecker {
    public boolean check(Context context, String setting) {
        return false;
    }
}
