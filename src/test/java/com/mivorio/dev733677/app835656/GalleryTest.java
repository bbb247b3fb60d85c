/*
 * Drives the photo gallery under Robolectric after reaching it by a tap on the home screen. It
 * checks the grid, thumbnail loading, opening the pager, sharing through a content provider,
 * saving a photo as wallpaper, the storage permission flow and the wallpaper-changed toast. Before
 * each test, openFromHome clears the thumbnail cache and stores the gallery and its RecyclerView
 * in fields. The static helpers read asset bytes and saved files, so each result is compared byte
 * for byte with the photo at the same grid position.
 */
package com.mivorio.dev733677.app835656;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset names in grid order: index i is the photo bound to grid child i, which asset(i) and
     * the per-position assertions rely on.
     */
    static final String[] FILES = {"red_circle.jpg", "green_square.jpg", "blue_triangle.jpg", "orange_diamond.jpg"};

    /**
     * The tests check for the copied photo at this path, in a named folder under the shared
     * Pictures directory.
     */
    static File saved(String name) {
        return new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Colourful Wallpapers HD"), name);
    }

    private Photogallery_1596894938_6ade3f25c3 gallery;
    private RecyclerView grid;

    @Before
    public void openFromHome() {
        // The cache outlives a test; each starts cold so that thumbnails come from their tasks.
        ThumbnailCache.getInstance(RuntimeEnvironment.getApplication()).drawables.evictAll();
        // Screens.GALLERY is the gallery's position in the home list; the cast fails if that entry
        // starts another screen.
        gallery = (Photogallery_1596894938_6ade3f25c3) Screens.fromHome(Screens.GALLERY);
        grid = (RecyclerView) gallery.findViewById(R.id.recycler);
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it, so a comparison
     * covers the whole file.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Bytes of the bundled photo at that grid position, the expected content for the share and
     * save checks.
     */
    static byte[] asset(int position) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open("Photogallery_1596894938_6ade3f25c3/gallery_0/" + FILES[position]));
    }

    /** Long-presses the view and picks the context menu entry with that title. */
    static void pickFromContextMenu(View view, int titleId) {
        // performLongClick returns true only if a listener consumed the press, so a view without a
        // context menu fails here rather than on a later cast.
        assertTrue(view.performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = ((android.app.AlertDialog) menu).getListView();
        String title = view.getContext().getString(titleId);
        // Matches entries by their displayed title, not their position, clicks the first match and
        // drains the looper so the chosen action completes before the caller asserts.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no " + title + " in the context menu");
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void bindsOneCellPerPhotoAtTheComputedColumnsAndTheThumbnailsArrive() throws Exception {
        // The window is 320 px wide: 320 / 106 rounds up to 4 columns of 80 px.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(FILES.length, grid.getChildCount());
        for (int i = 0; i < FILES.length; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertEquals(80, thumbnail.getLayoutParams().width);
            // Waits for the thumbnail's tag to be cleared: up to 500 polls of 10 ms (about 5 s),
            // each draining the main looper so a result posted there is applied.
            for (int tries = 0; tries < 500 && thumbnail.getTag() != null; tries++) {
                Thread.sleep(10);
                Screens.idle();
            }
            assertNull(thumbnail.getTag());
            assertNotNull(thumbnail.getDrawable());
        }
    }

    @Test
    public void aTapOpensThePagerAtThatPhoto() {
        grid.getChildAt(2).performClick();
        Intent pager = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1596894938_6ade3f25c3_Content.class.getName(), pager.getComponent().getClassName());
        // The default of -1 makes a missing index_position extra fail instead of reading as
        // position 0.
        assertEquals(2, pager.getIntExtra("index_position", -1));
    }

    @Test
    public void shareHandsOnAStreamThatTheProviderServes() throws Exception {
        pickFromContextMenu(grid.getChildAt(1), R.string.photo_context_menu_share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its stream Uri goes through the
        // content resolver, so the provider must report the JPEG type and serve the same bytes as
        // asset 1.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        assertArrayEquals(asset(1), read(gallery.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void setAsWallpaperSavesACopyAndOffersIt() throws Exception {
        grantStorage();
        pickFromContextMenu(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        assertArrayEquals(asset(0), read(new FileInputStream(saved("wallpaper.jpg"))));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertNotNull(attach.getData());

        // A second save must not overwrite the first: it goes to wallpaper1.jpg and holds photo
        // 2's bytes.
        pickFromContextMenu(grid.getChildAt(2), R.string.photo_context_menu_wallpaper);
        assertArrayEquals(asset(2), read(new FileInputStream(saved("wallpaper1.jpg"))));
    }

    @Test
    public void withoutStoragePermissionNothingIsSaved() {
        // Forces the rationale path: the app shows an explanatory dialog first, and its positive
        // button makes the permission request.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        pickFromContextMenu(grid.getChildAt(0), R.string.photo_context_menu_wallpaper);
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED, so the request is refused and no copy may be written.
        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertFalse(saved("wallpaper.jpg").exists());
        // The permission request is the only activity started; the null that follows shows nothing
        // else was launched after the denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void aSetWallpaperIsReportedOnce() {
        grantStorage();
        // With no app to take the photo, it is set directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pickFromContextMenu(grid.getChildAt(3), R.string.photo_context_menu_wallpaper);
        // Two change broadcasts arrive, but exactly one success toast is expected, so a repeated
        // broadcast must not be reported again.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        Screens.idle();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
