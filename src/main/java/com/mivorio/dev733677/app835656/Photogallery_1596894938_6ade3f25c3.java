/*
 * Shows a grid of photo thumbnails bundled in the app's assets and lets the user open a photo,
 * share it, or set it as the wallpaper. onCreate sizes the thumbnails from the display, picks a
 * layout manager and gives PhotoAdapter the size and this activity as its open listener; each
 * PhotoViewHolder calls openPhoto on a tap and builds a context menu whose item ids carry the
 * adapter position. onContextItemSelected sends the wallpaper group through a storage permission
 * check that resumes in onRequestPermissionsResult via pendingItemId, and sends the share group to
 * a chooser. A wallpaper is set either by streaming the asset to WallpaperManager or by copying it
 * into the public pictures folder, registering it with MediaStore and offering it through an
 * ATTACH_DATA chooser. The wallpaperPending flag is shared with a receiver that shows a success
 * toast when the system reports a wallpaper change.
 */
package com.mivorio.dev733677.app835656;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1596894938_6ade3f25c3 extends MivorioActivity implements OnPhotoOpenListener{

    @Override
    protected final boolean shouldShowAds() {
        // Delegates to the shared static ActionChecker with the key "none"; its answer decides
        // whether this screen shows ads.
        return actionChecker.check(this, "none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1596894938_6ade3f25c3_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * Static, so it is computed once when the class loads and is shared by every instance and by
     * the nested view holder; it gates the wallpaper menu item and both wallpaper paths.
     */
    private static boolean wallpaperEnabled  = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Static and starts as true; together with wallpaperEnabled it decides whether rows get a
     * context menu at all.
     */
    private static boolean shareEnabled = true;
    /**
     * -1 means not yet chosen; onCreate asks AppConfig only while the field still holds -1.
     */
    int sourceIndex = -1;

    private static ActionChecker actionChecker = new ActionChecker();

    private int lastPosition = -1;

    /**
     * Set just before a direct WallpaperManager write and cleared on an IOException or by the
     * receiver, so the success toast only appears after this screen has attempted a wallpaper
     * write.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * unregister throws.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver stays registered for the whole activity lifetime, including while the
        // wallpaper chooser is in front.
        registerReceiver(wallpaperChangeReceiver, filter);

        if (sourceIndex == -1) {
            sourceIndex = AppConfig.getSourceIndex(this);
        }

        setActivityTitle(R.string.Photogallery_1596894938_6ade3f25c3_activity_title);

        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {

            // Determine suitable column count / thumbnail size combination
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Start from a third of the shorter side, then round the column count up and shrink
            // the size to fill the width. Example 1000x1920: min(333, 640) = 333, 1000 / 333 = 3,
            // and 3 < 3.003 makes 4 columns of 250 px. At 1080x1920 it stays 3 columns of 360 px.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / thumbnailSize);
            // Rounds up when the width is not an exact multiple of the first size, so no partial
            // column is left empty.
            if (columnCount < (double) display.getWidth() / thumbnailSize) {
                columnCount++;
            }
            // Integer division may leave a few spare pixels at the right edge.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutType starts as 1, so the grid is used; 0 and any other value give a
            // single-column list.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);

            // The activity is passed both as the context and as the OnPhotoOpenListener that
            // receives taps.
            adapter = new PhotoAdapter(this, thumbnailSize, this);

            if (layoutType == 1) {
                // Spacing is only added in grid mode, where thumbnails sit next to each other.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        // Initialise the ad banner
        View adLayout = findViewById(R.id.contentAdLayout);
        // The view found under this id is cast to LinearLayout before the banner loader fills it.
        AdBannerLoader.load(this, (LinearLayout) adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperChangeReceiver);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();

        // Initialise the ad banner
        View adLayout = findViewById(R.id.contentAdLayout);
        // Reloads the banner into the same container that onCreate used.
        AdBannerLoader.load(this, (LinearLayout) adLayout);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The item id is the adapter position set in PhotoViewHolder.onCreateContextMenu, and the
        // group id says which action was picked. -1 is RecyclerView's NO_POSITION for an unbound
        // holder, and it falls through to the superclass.
        int position = item.getItemId();

        if (position != -1) {

            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The permission result callback only gets the request code, so the target
                        // position must be saved here first.
                        permissionRequestCode = SET_WALLPAPER_PERMISSION_REQUEST;
                        pendingItemId = position;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When a rationale should be shown, the dialog explains why storage is
                            // needed. Both buttons share one listener, but only the positive
                            // button requests the permission, so cancel just closes the dialog.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String rationaleMessage = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Photogallery_1596894938_6ade3f25c3.this,
                                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                    permissionRequestCode);
                                        }
                                    }
                                };
                                android.support.v7.app.AlertDialog.Builder builder =
                                        new android.support.v7.app.AlertDialog.Builder(this);
                                builder.setMessage(rationaleMessage)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create()
                                        .show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        SET_WALLPAPER_PERMISSION_REQUEST);
                            }
                        } else {
                            // The permission is already held, so the wallpaper is set at once.
                            setWallpaper(pendingItemId);
                        }
                    }
                    break;
                case 2:
                    // No menu item in this file uses group 2; it is consumed without doing
                    // anything.
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = getShareIntent(position);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    // Groups other than 1, 2 and 3 go to the superclass.
                    return super.onContextItemSelected(item);
            }

            // Groups 1 to 3 count as handled even when the feature is off or no share intent could
            // be built.
            return true;
        }

        return super.onContextItemSelected(item);
    }

    private static final int SET_WALLPAPER_PERMISSION_REQUEST = 2;
    int permissionRequestCode;
    private int pendingItemId;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case SET_WALLPAPER_PERMISSION_REQUEST:
                // The length check guards against an empty grant array, such as when the request
                // is interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private Intent getShareIntent(int itemPosition) {
        // Builds an ACTION_SEND for a JPEG whose stream is a content URI made of the app's
        // provider authority plus the asset path, wrapped in a chooser. It returns null when
        // sharing is off or the path is empty, and the caller checks for that.
        if (shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String photoPath = getPhotoPath(itemPosition);
            if (photoPath != "") {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev733677.app835656.provider.FileAssetProvider/" + photoPath));
                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            } else {
                shareIntent = null;
            }
            return shareIntent;
        }
        return null;
    }

    private String getPhotoPath(int itemPosition) {
        // Grid positions index this array, while the adapter draws thumbnails from a separate
        // index array, so both arrays must list photos in the same order. A position outside this
        // array throws.
        String[] photoArray = getResources().getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_files);
        if (photoArray[itemPosition] != "") {
            // Gives the asset-relative path; onBindViewHolder uses the same folder prefix for
            // thumbnails.
            return "Photogallery_1596894938_6ade3f25c3/gallery_0/" + photoArray[itemPosition];
        }
        return "";
    }

    private void setWallpaper(int itemPosition) {
        if (wallpaperEnabled) {
            // The direct stream write is used only below SDK 9 when WallpaperFallback does not
            // prefer the intent; every other case uses the chooser route.
            if ((android.os.Build.VERSION.SDK_INT < 9) && !WallpaperFallback.isIntentPreferred()) {
                String photoPath = getPhotoPath(itemPosition);
                if (photoPath != "") {
                    try {
                        // Set before setStream so that a change broadcast arriving during the
                        // write is reported as success.
                        wallpaperPending = true;
                        InputStream fileStream = getResources().getAssets().open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(fileStream);
                        } finally {
                            // Closes the asset stream whether setStream returns or throws.
                            fileStream.close();
                        }
                    }
                    catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setWallpaperViaIntent(itemPosition);
            }
        }
    }

    private void setWallpaperViaIntent(int itemPosition) {
        if (wallpaperEnabled) {
            String photoPath = getPhotoPath(itemPosition);
            if (photoPath != "") {
                Uri uri = saveImageToPictures(itemPosition, wallpaperEnabled);
                // The MediaStore lookup turns the file path into a content URI that other apps can
                // open with the granted flags.
                Uri uriWallpaper = findOrInsertMediaUri(this, new File(uri.getPath()));
                if (uriWallpaper != null) {
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(uriWallpaper, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    // Lets the app picked in the chooser read and write the image URI.
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent wallpaperChooserIntent = Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
                    // The chooser is started with NEW_TASK, so it runs in its own task.
                    wallpaperChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(wallpaperChooserIntent);
                    } catch (ActivityNotFoundException anf) {
                        // No app handles ATTACH_DATA. WallpaperFallback either shows its own
                        // fallback, or the asset is streamed to WallpaperManager as in
                        // setWallpaper.
                        if (WallpaperFallback.isFallbackRequired()) {
                            WallpaperFallback.showFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream fileStream = getResources().getAssets().open(photoPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(fileStream);
                                        } finally {
                                            fileStream.close();
                                        }
                                    }
                                    catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException x) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path and builds a
     * content URI from its _id, for example id 42 gives EXTERNAL_CONTENT_URI/42. With no row and
     * an existing file, it inserts a new row holding just the path. It returns null when there is
     * no row and no file.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {

        Uri mediaUri = null;

        String path = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        Cursor mediaList = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"},
                "_data=? ",
                new String[]{path}, null);
        // A null cursor or an empty result skips the lookup branch; only the first matching row is
        // used.
        if ((mediaList != null) && (mediaList.moveToFirst())) {
            int id = mediaList.getInt(mediaList.getColumnIndex("_id"));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        }

        else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            mediaUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The cursor is closed after either branch, including when the insert path was taken.
        if (mediaList != null) {
            mediaList.close();
        }
        return mediaUri;
    }

    /**
     * Builds the file name from the asset name: asset "sunset.jpg" gives ".jpg" as the extension,
     * and as a wallpaper it is saved as "wallpaper.jpg", or "wallpaper1.jpg" and so on if that
     * name is taken. Without asWallpaper the asset's own name is kept.
     */
    private Uri saveImageToPictures(int itemPosition, boolean asWallpaper) {
        Uri imageUri;
        String photoPath = getPhotoPath(itemPosition);
        File saveDir;
        if (photoPath != "") {
            Uri imageUriAsset = Uri.parse(photoPath);
            if (imageUriAsset != null) {
                String inputFileName = imageUriAsset.getLastPathSegment();
                String fileName = inputFileName;
                // The extension includes the dot, so it can be appended directly to the base name.
                String fileExt = inputFileName.substring(inputFileName.lastIndexOf("."));
                if (asWallpaper) {
                    fileName = "wallpaper";
                    if (inputFileName == null || "".equals(inputFileName)) {
                        fileExt = ".jpg";
                    }
                } else {
                    if (inputFileName == null || "".equals(inputFileName)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }
                // Both branches point to the same subfolder of Pictures on external storage; from
                // FROYO on, the platform's public pictures directory is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            java.io.File.separator + "Colourful Wallpapers HD");
                } else {
                    saveDir = new File(Environment.getExternalStorageDirectory() + java.io.File.separator + "Pictures"
                            + java.io.File.separator + "Colourful Wallpapers HD");
                }
                // Creates the whole folder chain when it is missing, before the unique name is
                // chosen.
                if (!saveDir.exists()) saveDir.mkdirs();
                String absolutePath = saveDir.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = uniqueFileUri(absolutePath, fileName, fileExt);
                }
                imageUri = (absolutePath != null ? Uri.parse(absolutePath) : null);
                File imageFile = (imageUri == null ? null : new File(imageUri.getPath()));

                if (imageFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package; other
                        // assets throw, the error is printed, and the URI is still returned.
                        AssetFileDescriptor sourceFd = getResources().getAssets().openFd(photoPath);
                        copyStream(sourceFd, imageFile);
                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore can see it.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(scanIntent);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                return imageUri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String dir, String fileName, String extension) {
        String newFileName = fileName + extension;
        File sourceFile = new File(dir, newFileName);
        int i = 0;
        while (sourceFile.exists()) {
            i++;
            newFileName = fileName + i + extension;
            sourceFile = new File(dir, newFileName);
        }
        return "file://" + dir + java.io.File.separator + newFileName;
    }

    /**
     * Copies the asset through an 8 KiB buffer, closes both streams in finally, and rethrows any
     * IOException after printing it.
     */
    private static void copyStream(AssetFileDescriptor source, File destination) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8 * 1024];
            int read;

            in = new BufferedInputStream(source.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));

            // read returns -1 at the end of the stream; only the bytes actually read are written
            // each time.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Handles ACTION_WALLPAPER_CHANGED. It toasts only while wallpaperPending is set and clears
     * the flag, so one write gives at most one toast.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Holds an individual index item layout
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {

        /**
         * Stays null when the inflated layout has no thumbnail view; binding then skips this
         * holder.
         */
        ImageView thumbnail = null;
        private OnPhotoOpenListener listener;

        public PhotoViewHolder(View view, int thumbnailSize, OnPhotoOpenListener listener) {
            super(view);
            this.listener = listener;
            view.setOnClickListener(this);
            // Reads the outer class's static flags; a row gets a context menu only when at least
            // one action is enabled.
            if (wallpaperEnabled || shareEnabled) {
                view.setOnCreateContextMenuListener(this);
            }
            thumbnail = view.findViewById(R.id.thumbnail);
            if (thumbnail != null) {
                // Makes every thumbnail a square of thumbnailSize pixels, matching the column
                // width worked out in onCreate.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                thumbnail.setLayoutParams(layoutParams);
            }
        }

        @Override
        public final void onClick(View v) {
            if (listener != null) {
                // The position may be NO_POSITION (-1) while the list is changing; it is passed to
                // openPhoto as it is.
                int itemPosition = getAdapterPosition();
                listener.openPhoto(itemPosition);
            }
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            int itemPosition = getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if (wallpaperEnabled) {
                // Group 1 means wallpaper and group 3 means share, with the position as the item
                // id; onContextItemSelected reads both values back.
                menu.add(1, itemPosition, 0, R.string.photo_context_menu_wallpaper);
            }
            if (shareEnabled) {
                menu.add(3, itemPosition, 0, R.string.photo_context_menu_share);
            }
        }
    }

    /**
     * Populates {@link RecyclerView} instances with content.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Shared cache instance taken from ThumbnailCache.getInstance.
         */
        private ThumbnailCache thumbnailCache = null;
        private final LayoutInflater inflater;
        /**
         * Resource id of the list of thumbnail files; a different array from the one getPhotoPath
         * reads.
         */
        int photoFilesArray = R.array.Photogallery_1596894938_6ade3f25c3_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private int thumbnailSize;
        private OnPhotoOpenListener listener;

        public PhotoAdapter(Context context, int thumbnailSize, OnPhotoOpenListener listener) {
            this.inflater = LayoutInflater.from(context);
            thumbnailCache = ThumbnailCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = resources.getStringArray(photoFilesArray);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // One row for each entry in the thumbnail file list.
            return photoFiles.length;
        }

        /**
         * Creates a new view holder for a grid entry.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);

            return new PhotoViewHolder(view, thumbnailSize, this.listener);
        }

        /**
         * Replaces the contents of a view (invoked by the layout manager)
         * Gets the appropriate image thumbnail from the image cache and sets the view accordingly
         */

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if ((photoViewHolder != null) && (photoViewHolder.thumbnail != null)) {
                // Uses the same asset folder prefix as the activity's getPhotoPath.
                String photoFile = "Photogallery_1596894938_6ade3f25c3/gallery_0/" + photoFiles[position];
                ThumbnailLoadTask thumbnailLoadTask = new ThumbnailLoadTask(photoViewHolder.thumbnail, photoFile);
                // The tag holds the requested path while the thumbnail is pending; it is cleared
                // below when the cache already has the image.
                photoViewHolder.thumbnail.setTag(photoFile);
                // The cache gets the load task along with the path; a non-null result is shown at
                // once.
                BitmapDrawable bitmapDrawable = thumbnailCache.getThumbnail(photoFile, thumbnailLoadTask);
                if (bitmapDrawable != null) {
                    photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }
    }

    /**
     * Worked out in onCreate from the display size; it is zero until then.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout and item spacing; 0 selects a single-column list.
     */
    private int layoutType = 1;

    @Override
    public final void openPhoto(int position) {
        Class c = null;
        try {
            // The target class is looked up by name at runtime; if it cannot be found, the tap
            // does nothing.
            c = Class.forName("com.mivorio.dev733677.app835656.Photogallery_1596894938_6ade3f25c3_Content");
        } catch (ClassNotFoundException e) {
            return;
        }
        Intent intent = new Intent(this, c);
        // If the content activity is already in the task, the activities above it are finished and
        // it is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The content screen receives the tapped adapter position under the "index_position" key.
        intent.putExtra("index_position", position);
        ActivityNavigator.start(this, intent);
    }
}
