/*
 * Checks the home screen under Robolectric: its title, the two page entries and the screen each
 * one starts, the share action, and that Up finishes a screen reached from home. Screens builds
 * the activities and follows the started intents, so each check runs the activity class the intent
 * names.
 */
package com.mivorio.dev733677.app835656;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void listsThePagesByTitleAndOpensEachOnATap() {
        HomeActivity home = Screens.home().get();
        assertEquals("Pages and Photos", home.getTitle().toString());
        RecyclerView list = Screens.list(home);
        assertEquals(2, list.getChildCount());
        String[] titles = {"Custom Page", "Photo Gallery"};
        // Titles and classes line up by list position. Each tap's intent is checked by class name,
        // then built with Screens.open to show that the named activity starts.
        Class<?>[] screens = {Custompage_1596897729_ede0dcae0a.class, Photogallery_1596894938_6ade3f25c3.class};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
            list.getChildAt(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(screens[i], Screens.open(started).getClass());
        }
    }

    @Test
    public void shareStartsAChooserNamingTheAppAndItsPackage() {
        HomeActivity home = Screens.home().get();
        // Calls the handler directly with a fake item carrying R.id.share, so no menu has to be
        // inflated; true means the item was handled.
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must contain the app title and end with an id query naming the package; passing
        // the text as the message shows it when the check fails.
        assertTrue(text, text.contains("Pages and Photos") && text.endsWith("?id=com.mivorio.dev733677.app835656"));
    }

    @Test
    public void upFinishesAScreen() {
        android.app.Activity gallery = Screens.fromHome(Screens.GALLERY);
        // android.R.id.home is the Up button's id; the screen must handle it by returning true and
        // start finishing.
        assertTrue(gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(gallery.isFinishing());
    }
}
