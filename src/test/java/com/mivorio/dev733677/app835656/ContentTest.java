/*
 * Robolectric tests for the photo detail screen reached from the gallery. They cover opening at
 * the tapped photo, toggling captions on live, later and recreated pages, and sharing through a
 * FileProvider URI. They also cover saving and offering a wallpaper, and the photo's long-press
 * menu with its permission rationale. Each test goes from the home screen through Screens, taps a
 * grid cell, and launches the intent that the tap recorded.
 */
package com.mivorio.dev733677.app835656;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** FileProvider caches each authority's roots statically, and every test has its own files dir. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads a private static field of the support FileProvider by reflection, so this step
        // depends on that field's name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the gallery from the home screen and taps the photo at position. */
    private static Intent tapInGallery(int position) {
        // The grid must have laid out at least position + 1 children, or getChildAt returns null
        // and the click fails.
        Photogallery_1596894938_6ade3f25c3 gallery = (Photogallery_1596894938_6ade3f25c3) Screens.fromHome(Screens.GALLERY);
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performClick();
        // Robolectric only records the started intent here; open() then launches it as a new
        // activity.
        return shadowOf(gallery).getNextStartedActivity();
    }

    private static Photogallery_1596894938_6ade3f25c3_Content open(int position) {
        return (Photogallery_1596894938_6ade3f25c3_Content) Screens.open(tapInGallery(position));
    }

    private static View page(Photogallery_1596894938_6ade3f25c3_Content content, int position) {
        // Reaches a page's view through the fragment that the pager adapter keeps for that
        // position.
        return content.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static boolean captionsShown(Photogallery_1596894938_6ade3f25c3_Content content, int position) {
        return page(content, position).findViewById(R.id.photo_captions).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAtTheTappedPhotoWithItsTitleAndCaption() {
        // Position 2 of the gallery has this title and caption, and its captions start visible.
        Photogallery_1596894938_6ade3f25c3_Content content = open(2);
        assertEquals(2, content.pager.getCurrentItem());
        View page = page(content, 2);
        assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A blue triangle on white.", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        assertTrue(((ImageView) page.findViewById(R.id.photo)).getDrawable() != null);
        assertTrue(captionsShown(content, 2));
    }

    @Test
    public void theCaptionsItemHidesThemOnLivePagesAndTheStateOutlivesARecreate() {
        // Built through a controller rather than open(), so that the same activity can be
        // recreated further down.
        ActivityController<Photogallery_1596894938_6ade3f25c3_Content> controller =
                Robolectric.buildActivity(Photogallery_1596894938_6ade3f25c3_Content.class, tapInGallery(1)).setup().visible();
        Photogallery_1596894938_6ade3f25c3_Content content = controller.get();
        // One tap hides the captions on every live page. With page 1 current, ViewPager's default
        // offscreen limit keeps pages 0 to 2 alive.
        shadowOf(content).clickMenuItem(R.id.captions);
        for (int position = 0; position <= 2; position++) {
            assertEquals(false, captionsShown(content, position));
        }

        // A page selected later follows the state, and the active image is let go.
        content.pager.activeImage = (ImageView) page(content, 1).findViewById(R.id.photo);
        // Page 3 is created only after the toggle, so it must read the hidden state from the
        // screen. Selecting it must also clear activeImage.
        content.pager.setCurrentItem(3, false);
        Screens.idle();
        assertNull(content.pager.activeImage);
        assertEquals(false, captionsShown(content, 3));

        // Recreate rebuilds the activity and its fragments from saved state. The captions stay
        // hidden, and the next tap shows them, so the toggle flips the kept value.
        content = controller.recreate().get();
        Screens.idle();
        assertEquals(false, captionsShown(content, 3));
        shadowOf(content).clickMenuItem(R.id.captions);
        assertTrue(captionsShown(content, 3));
    }

    @Test
    public void shareHandsOnAFileProviderCopyOfThePhoto() throws Exception {
        // The shared stream is read back through the content resolver, and its bytes must equal
        // the bundled asset for position 2.
        Photogallery_1596894938_6ade3f25c3_Content content = open(2);
        shadowOf(content).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name followed by .provider.
        assertEquals("com.mivorio.dev733677.app835656.provider", stream.getAuthority());
        assertArrayEquals(GalleryTest.asset(2), GalleryTest.read(content.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void setAsWallpaperFromTheMenuSavesACopyAndOffersIt() throws Exception {
        // Granting storage up front lets the save run with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1596894938_6ade3f25c3_Content content = open(3);
        shadowOf(content).clickMenuItem(R.id.set_as_wallpaper);
        // The copy is written as wallpaper.jpg in the place GalleryTest.saved resolves, byte for
        // byte equal to asset 3.
        assertArrayEquals(GalleryTest.asset(3), GalleryTest.read(new FileInputStream(GalleryTest.saved("wallpaper.jpg"))));
        Intent chooser = shadowOf(content).getNextStartedActivity();
        // The saved file is offered through an ATTACH_DATA intent wrapped in a chooser.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aLongPressOnThePhotoOffersWallpaperAndShare() {
        Photogallery_1596894938_6ade3f25c3_Content content = open(0);
        View photo = page(content, 0).findViewById(R.id.photo);
        GalleryTest.pickFromContextMenu(photo, R.string.photo_context_menu_share);
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Storage was refused before: the rationale comes first, and its OK asks again.
        shadowOf(content.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // With a rationale due, the screen shows a dialog first and makes no request yet.
        GalleryTest.pickFromContextMenu(photo, R.string.photo_context_menu_wallpaper);
        assertNull(shadowOf(content).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's queued click handling run before the request is checked.
        Screens.idle();
        // The request made after OK carries request code 2.
        assertEquals(2, shadowOf(content).getLastRequestedPermission().requestCode);
    }
}
