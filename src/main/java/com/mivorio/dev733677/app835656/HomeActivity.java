package com.mivorio.dev733677.app835656;

/**
 * The launcher: the home screen listing the app's pages.
 */
public class HomeActivity extends DashboardActivity {

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean hasContentAd() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }
}
