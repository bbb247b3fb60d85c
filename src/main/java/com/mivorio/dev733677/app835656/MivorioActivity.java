package com.mivorio.dev733677.app835656;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: applies the theme override, sets the content, the title and the action
 * bar, and hands menu items to AppConfig first.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    /** Whether the screen shows ads; the ad service decides. */
    protected boolean shouldShowAds() {
        return false;
    }

    protected String getActivityType() {
        return getActivityTitle();
    }

    protected boolean isToolbarHidden() {
        return false;
    }

    protected boolean isRootActivity() {
        return isTaskRoot();
    }

    protected boolean isContentActivity() {
        return false;
    }

    /** 0 keeps the manifest's theme. */
    protected int getThemeOverride() {
        return AppConfig.getThemeResId(this);
    }

    public void refreshAds() {
    }

    protected void setActivityTitle(int resId) {
        setTitle(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int themeOverride = getThemeOverride();
        if (themeOverride != 0) {
            setTheme(themeOverride);
        }
        super.onCreate(savedInstanceState);
        setContentLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isRootActivity() || isContentActivity());
            if (isToolbarHidden()) {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return AppConfig.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
