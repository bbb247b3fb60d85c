/*
 * Base for dashboard screens. On creation it either hides the action bar or finds this class's
 * position in the getActivityClasses list, then loads a content ad if the subclass asks for one
 * and always calls AdBannerLoader.release. The menu adds a share item to the inflated dashboard
 * menu. A selected item is handled by share first, then AppConfig.handleMenuItem, then super.
 */
package com.mivorio.dev733677.app835656;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity {
    private ImageView headerImage;
    /**
     * Stays -1 when the action bar is hidden or the class is not listed.
     */
    int activityIndex = -1;

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean hasContentAd();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (this.activityIndex == -1) {
            int index = -1;
            String[] classes = getActivityClasses();
            String activityName = getClass().getName();
            String packagePrefix = getPackageName() + ".";
            for (int i = 0; i < classes.length; i++) {
                if (activityName.equals(packagePrefix + classes[i])) {
                    index = i;
                    break;
                }
            }
            this.activityIndex = index;
        }
        if (hasContentAd()) {
            LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
            AdBannerLoader.load(this, contentAdLayout);
        }
        // Called whether or not a content ad was loaded.
        AdBannerLoader.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the drawables and the reference so the destroyed activity does not keep its
        // images.
        if (this.headerImage != null) {
            this.headerImage.setImageDrawable(null);
            this.headerImage.setBackgroundDrawable(null);
            this.headerImage = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added after the inflated menu.
        MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (item != null) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            Intent intent = DeviceCapabilities.shareIntent(this);
            startActivity(intent);
            return true;
        }
        // AppConfig gets the item first; super only runs if it returns false.
        return AppConfig.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
