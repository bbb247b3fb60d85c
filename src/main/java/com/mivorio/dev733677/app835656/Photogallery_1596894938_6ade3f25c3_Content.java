/*
 * Shows a swipeable pager of photos stored as app assets, with captions that can be toggled,
 * sharing, and a set-as-wallpaper action. PhotoPagerAdapter builds one PhotoViewerFragment per
 * position from three parallel string arrays and keeps weak references to live fragments, so
 * caption changes can reach them. The page-change callbacks and the captions menu item both push
 * caption state through updateFragment. Sharing copies the asset into the app's files directory
 * and exposes the copy through a FileProvider URI. Wallpaper first passes a storage-permission
 * check, then either streams the asset to WallpaperManager or saves a copy under Pictures and
 * offers its MediaStore URI to an ACTION_ATTACH_DATA chooser. The caption state survives
 * recreation through the saved-instance bundle.
 */
package com.mivorio.dev733677.app835656;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as its own ViewPager page-change listener, which is registered in onCreate.
 */
public class Photogallery_1596894938_6ade3f25c3_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
   /**
    * Both are assigned in onCreate and then read by the page, menu, context-menu and wallpaper
    * paths.
    */
   PhotoPagerAdapter pagerAdapter;
   PhotoViewPager pager;
   // Position of the selected photo
   int selectedPosition=-1;
   
   /****************************************************************************
    * 
    * CONFIGURATION - Modify the values below to change the gallery's features 
    * 
    ****************************************************************************/
   
   private static ActionChecker actionChecker = new ActionChecker();

   // Set to true to launch the gallery at the position specified in the intent
   private boolean useIntentIndex = true;
   
   // Enable or disable 'Set as Wallpaper'
   private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
   
   // Enable or disable 'Share' button
   private boolean shareEnabled = true;   
   
   // Enable or disable toggle captions button
   private boolean captionsAvailable = true;   
   
   @Override
   protected final boolean shouldShowAds() {
      // Hands the decision to the shared static ActionChecker, using the action key "none".
      return actionChecker.check(this, "none");
   }
   
   @Override
   protected final int getThemeOverride() {
      final int override=super.getThemeOverride();
      
      // The two unpinned detail styles chosen by the base class are swapped for their pinned
      // counterparts, and any other style passes through unchanged.
      if (override==R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
         return R.style.DetailOverrides_PinnedWithBackgroundImage;
      }
      
      if (override==R.style.DetailOverrides_UnpinnedNoImage) {
         return R.style.DetailOverrides_PinnedNoImage;
      }
      
      return override;
   }

   /**
    * Reports success only for a wallpaper change this activity started. The legacy path raises
    * wallpaperPending before streaming, and the flag is cleared here, so later wallpaper
    * broadcasts show no toast.
    */
   final class WallpaperChangeReceiver extends BroadcastReceiver
   {
      @Override
      public final void onReceive(Context context, Intent intent)
      {
         if (wallpaperPending)
         {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            wallpaperPending=false;
         }
      }
   }
   
   /**
    * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
    */
   private final BroadcastReceiver wallpaperChangeReceiver=new WallpaperChangeReceiver();
   /**
    * True from just before a setStream call until the next ACTION_WALLPAPER_CHANGED broadcast. It
    * is reset on IOException so that a failed attempt leaves no pending toast.
    */
   private boolean wallpaperPending=false;
   /**
    * Request code sent from the rationale dialog. It is set to 2 before each wallpaper permission
    * request, matching the code that onRequestPermissionsResult handles.
    */
   private int storagePermissionRequest;
   
   @Override
   public final String[] getActivityClasses()
   {
      return getResources().getStringArray(R.array.activity_000_classes);
   }
   
   @Override
   protected final String getActivityTitle() {
      return getString(R.string.Photogallery_1596894938_6ade3f25c3_activity_title);
   }

   @Override
   protected final void setContentLayout() {
      setContentView(R.layout.photo_main);
   }

   @Override
   protected final boolean isContentActivity()
   {
      return true;
   }

   @Override
   protected final String getActivityType() {
      return "Photo";
   }

   /**
    * This initial value is overwritten in onCreate, either from saved state or from
    * captionsAvailable.
    */
   private boolean captionsVisible=captionsAvailable;
   /**
    * Shared cache obtained in onCreate and passed into every fragment the adapter creates.
    */
   private ThumbnailCache thumbnailCache=null;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setActivityTitle(R.string.Photogallery_1596894938_6ade3f25c3_activity_title);
      // Saved state takes precedence over the configuration, so recreation keeps the user's last
      // toggle. The default of true applies only when the key is absent.
      if (savedInstanceState!=null)
      {
         captionsVisible=savedInstanceState.getBoolean("CaptionState", true);
      }
      else
      {
         captionsVisible=captionsAvailable;
      }
      // Must be obtained before the adapter is attached below, because getItem hands it to each
      // new fragment.
      thumbnailCache=ThumbnailCache.getInstance(this);
      
      final IntentFilter wallpaperChangeFilter=new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
      registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);
      
      pagerAdapter=new PhotoPagerAdapter(getSupportFragmentManager());
      pager= findViewById(R.id.pager);
      // A 16 dp gap between pages, converted to pixels for the display density. For example, at
      // density 2.0 this is 32 px.
      pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
      pager.setAdapter(pagerAdapter);
      pager.setOnPageChangeListener(this);
      
      // Display a specific image from the index if passed as argument
      if (useIntentIndex) {
         final Bundle extras = getIntent().getExtras();
         
         // -1 covers both missing extras and a missing key, and leaves the pager on its first
         // page.
         final int indexToLoad = extras != null ? extras.getInt("index_position", -1) : -1;
         if (indexToLoad != -1)
         {
            // Passing false skips the scroll animation, so the gallery opens directly on the
            // chosen photo.
            pager.setCurrentItem(indexToLoad, false);   
         }
      }
      
      // Display ad
      AdBannerLoader.load(this, findViewById(R.id.contentAdLayout), AdHelper.AdPlacement.CONTENT);
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      unregisterReceiver(wallpaperChangeReceiver);
   }

   @Override
   public final void refreshAds()
   {
      super.refreshAds();
      // Reloads the content banner into the same container that onCreate uses.
      AdBannerLoader.load(this, findViewById(R.id.contentAdLayout), AdHelper.AdPlacement.CONTENT);
   }

   /**
    * Returns null when sharing is off, when the index has no photo, or when copying fails. The
    * asset is copied to a real file because FileProvider serves files, not assets.
    */
   private Intent createShareIntent(final int index)
   {
      Intent shareIntent=null;
      
      if (shareEnabled)
      {
         shareIntent=new Intent(Intent.ACTION_SEND);
         shareIntent.setType("image/*");
         
         final String sharePath=getPhotoPath(index);
         if (sharePath!="")
         {
            // The extension keeps its dot; for example, ".../gallery_0/sunset.jpg" gives ".jpg".
            String extension=sharePath.substring(sharePath.lastIndexOf("."));
            
            // Unique filename in order that earlier shared copies are not overwritten
            final String shareFileName= Long.valueOf(System.currentTimeMillis()) + extension;
            final File filesDir=getFilesDir();
            final File file=new File(filesDir, shareFileName);
            final Uri uri;
            try {
               final InputStream in=getAssets().open(sharePath);
               try {
                  // Copies in 1 KB chunks, and a read result of 0 or -1 ends the loop.
                  final byte[] buf=new byte[1024];
                  final FileOutputStream out=new FileOutputStream(file);
                  try {
                     while (true) {
                        final int len=in.read(buf, 0, buf.length);
                        if (len<=0) {
                           break;
                        }
                        out.write(buf, 0, len);
                     }
                  } finally {
                     // The nested finally blocks close the output before the input, and each
                     // closes even if the copy throws.
                     out.close();
                  }
               } finally {
                  in.close();
               }
               
               // The authority is the package name plus ".provider". Read permission is granted so
               // the receiving app can open the copy.
               uri= FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
               shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
               return shareIntent;
               
            } catch (final Exception ew) {
               // Any failure, from opening the asset to building the URI, yields null, and no
               // share starts.
               return null;
            }
         }
      }
      
      return null;
   }
   
   /**
    * Wraps the share intent in a chooser titled share_using. A null result passes through, so both
    * menu paths can skip startActivity.
    */
   private Intent createChooserIntent(int index)
   {
      if (shareEnabled)
      {
         Intent shareIntent=createShareIntent(index);
         if (shareIntent!=null)
         {
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
         }
      }
      return null;
   }
   
   private String getPhotoPath(final int position) {
      // Maps a pager position to an asset path inside the gallery folder; for example, entry
      // "a.jpg" at position 0 gives ".../gallery_0/a.jpg". Positions out of range give an empty
      // string, which callers treat as no photo.
      final String photoFiles[]=getResources().getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_files);
      if (position >= 0 && position < photoFiles.length && photoFiles[position] != "") {
         return "Photogallery_1596894938_6ade3f25c3/gallery_0/" + photoFiles[position];
      } else {
         return "";
      }
   }
   
   /**
    * instantiateItem returns the fragment the adapter already holds for that position or creates
    * one, so captions reach pages that are not yet on screen. Positions outside the adapter's
    * range, such as position + 1 on the last page, are ignored.
    */
   private void updateFragment(int position, boolean showCaptions, boolean fadeAnimation) {
      if (position >= 0 && position < pagerAdapter.getCount()) {
         final PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
         if (f != null) {
            f.setCaptionsVisible(showCaptions, fadeAnimation);
         }
      }
   }
   
   // ViewPager.OnPageChangeListener
   @Override
   public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
      // Update visibility on neighbour fragments
      updateFragment(position, captionsVisible, false);
      // During a swipe the pager reports the left page as position, so position + 1 is the
      // incoming page on the right. Both pages are synced without animation.
      updateFragment(position + 1, captionsVisible, false);
   }

   // ViewPager.OnPageChangeListener
   @Override
   public final void onPageScrollStateChanged(final int state) {}
   
   // ViewPager.OnPageChangeListener
   @Override
   public final void onPageSelected(final int position) {
      // Clears the pager's activeImage before the newly selected page is synced.
      pager.activeImage=null;
      updateFragment(position, captionsVisible, false);
   }
   
   @Override
   public boolean onCreateOptionsMenu(final Menu menu) {
      
      getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
      
      // Items for disabled features are removed from the inflated menu.
      if (menu != null) {
         if (!captionsAvailable) {
            menu.removeItem(R.id.captions);
         }
         if (!wallpaperEnabled) {
            menu.removeItem(R.id.set_as_wallpaper);
         }
      }
      
      if (shareEnabled)
      {
         // Share is added in code rather than inflated, and it is always shown in the action bar
         // with the share icon.
         final MenuItem item=menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
         if (item!=null)
         {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            item.setIcon(R.drawable.ic_share_black_24dp);
         }
      }
      
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {      
      switch (item.getItemId()) {
         case R.id.captions:
            // Toggle captions
            captionsVisible=!captionsVisible;
            
            // Ensure that current fragment inverts visibility immediately
            final int selectedPosition=pager.getCurrentItem();
            updateFragment(selectedPosition, captionsVisible, true);
            
            // All other fragments will change visibility instantly.  
            for (int i = 0 ; i < pagerAdapter.getCount() ; i++) {
               Fragment fragment = null;
               // Fragments are reached through the adapter's weak references, and destroyed or
               // collected pages give null and are skipped. Those pages pick up captionsVisible
               // when getItem recreates them.
               final WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
               if (fragmentRef != null) {
                  fragment = fragmentRef.get();
               }
               final PhotoViewerFragment frag = (PhotoViewerFragment) fragment;
               if ( (i != selectedPosition) && frag != null) {
                  frag.setCaptionsVisible(captionsVisible, false);
               }
            }
            return true;
            
         case R.id.set_as_wallpaper:
            // Wallpaper always goes through the permission check, which calls setWallpaper at once
            // when permission is already held.
            requestWallpaperPermission();
            return true;
            
         case R.id.share:
            // Shares the page currently shown. A null chooser does nothing, but the item is still
            // consumed.
            final Intent chooserIntent=createChooserIntent(pager.getCurrentItem());
            if (chooserIntent!=null)
            {
               startActivity(chooserIntent);
            }
            return true;         
      }
      
      return super.onOptionsItemSelected(item);      
   }
   
   /**
    * There are three outcomes. If permission is held, setWallpaper runs now. If the system says a
    * rationale is due, a dialog comes before the request. Otherwise the request goes straight out.
    * After a request, setWallpaper runs from onRequestPermissionsResult with code 2.
    */
   private void requestWallpaperPermission() {
      this.storagePermissionRequest = 2;
      
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
         if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final String msg= getString(R.string.file_save_permission_request);
            showPermissionRationale(msg, new DialogInterface.OnClickListener() {
               @Override
               public final void onClick(final DialogInterface dlg, final int which) {
                  // Both dialog buttons share this listener, so the request is sent only for the
                  // positive button, and cancel leaves the wallpaper unchanged.
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                     ActivityCompat.requestPermissions(Photogallery_1596894938_6ade3f25c3_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, storagePermissionRequest);
                  }
               }
            });
         } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
         }
      } else {
         setWallpaper(pager.getCurrentItem());
      }
   }
   
   /**
    * Builds an OK/Cancel dialog whose single listener must tell the buttons apart by the which
    * argument.
    */
   private void showPermissionRationale(final String message, final DialogInterface.OnClickListener onClickListener) {
      final AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
      dlgBuilder.setMessage(message);
      
      dlgBuilder.setPositiveButton(android.R.string.ok, onClickListener);
      dlgBuilder.setNegativeButton(android.R.string.cancel, onClickListener);
      
      final AlertDialog dlg = dlgBuilder.create();
      dlg.show();
   }
   
   @Override
   public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
      // Only code 2, the wallpaper request, is handled here; other codes go to the base class.
      if (requestCode != 2) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         return;
      }
      
      // An empty result or a denial leaves the wallpaper unchanged and shows no message.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         // Uses the page that is current when the result arrives.
         setWallpaper(pager.getCurrentItem());
      }
   }
   
   /**
    * Group ids carry the action: 1 for wallpaper and 3 for share. Every item id is 0, so
    * onContextItemSelected dispatches on getGroupId.
    */
   @Override
   public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
      super.onCreateContextMenu(menu, v, menuInfo);
      menu.setHeaderTitle(R.string.photo_context_menu_title);
      if (wallpaperEnabled) {
         menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
      }
      if (shareEnabled) {
         menu.add(3, 0, 0, R.string.photo_context_menu_share);
      }
   }
   
   @Override
   public boolean onContextItemSelected(final MenuItem item) {

      final int position = pager.getCurrentItem();
      if (position != -1) {
         
         switch (item.getGroupId()) {
            case 1:
               // Set as Wallpaper
               
               if (wallpaperEnabled) {
                  requestWallpaperPermission();
               }
               return true;
               
            case 2:
               // Group 2 is consumed with no action, and no item added above uses that group.
               return true;
               
            case 3:
               // Share 
               
               if (shareEnabled)
               {
                  final Intent chooserIntent=createChooserIntent(position);
                  if (chooserIntent!=null)
                  {
                     startActivity(chooserIntent);
                  }
               }
               return true;
         }
      }
      
      return super.onContextItemSelected(item);
   }

   /**
    * On API levels below 9, unless WallpaperFallback prefers the intent, the asset is streamed
    * into WallpaperManager and success is reported later by the receiver. Otherwise the image is
    * handed to an external app.
    */
   private void setWallpaper(final int position) {         
      if (wallpaperEnabled) {
         // Use the legacy method only on older android devices where it is permitted
         // Otherwise use the Intent method
         
         if (Build.VERSION.SDK_INT < 9 && !WallpaperFallback.isIntentPreferred())
         {
            final String filePath = getPhotoPath(position);
            if (filePath != "") {
               try {
                  // Set before setStream, so that the broadcast triggered by the change finds the
                  // flag raised.
                  wallpaperPending=true;
                  final InputStream ins = getResources().getAssets().open(filePath);
                  try {
                     WallpaperManager.getInstance(this).setStream(ins);
                  } finally {
                     ins.close();
                  }
               } catch (final IOException e) {
                  // Reset so that a later, unrelated wallpaper change does not show a success
                  // toast.
                  wallpaperPending=false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
               }
            }
         }
         else
         {
            // Use the more modern intent method 
            setWallpaperViaIntent(position);
         }
      }
   }

   /**
    * Saves a copy of the photo under the public Pictures folder, turns that file into a MediaStore
    * content URI, and offers it to apps that accept ACTION_ATTACH_DATA. If no app accepts, it
    * either shows WallpaperFallback's alternative or streams the asset directly, as the legacy
    * path does.
    */
   private  void setWallpaperViaIntent(int position)
   {
      if (wallpaperEnabled)
      {
         final String filePath = getPhotoPath(position);
         if (filePath != "") {
            // wallpaperEnabled is true here, so the copy is named "wallpaper", with a numeric
            // suffix when that name is taken.
            final Uri savedImageUri = saveImageToPictures(position, wallpaperEnabled);
            
            final File wallpaperFile=new File(savedImageUri.getPath());
            final Uri validWallpaperUri= getMediaStoreUri(this, wallpaperFile);
            if (validWallpaperUri!=null)
            {
               final Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
               wallpaperIntent.setDataAndType(validWallpaperUri, "image/*");
               wallpaperIntent.putExtra("mimeType", "image/*");
               wallpaperIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
               
               final Intent chooserIntent=Intent.createChooser(wallpaperIntent, getString(R.string.set_as_chooser_title));
               chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               
               try
               {
                  startActivity(chooserIntent);
               }
               catch(final ActivityNotFoundException ex)
               {
                  // Check for devices that need the fallback and present it
                  if (WallpaperFallback.isFallbackRequired())
                  {
                     WallpaperFallback.showFallback(this);
                  }
                  else
                  {
                     // Fall back to the legacy method
                     try
                     {
                        // This is the same stream-then-wait path as setWallpaper, and a
                        // NullPointerException anywhere in it is swallowed without a message.
                        if (filePath != "") {
                           try {
                              wallpaperPending=true;
                              final InputStream ins = getResources().getAssets().open(filePath);
                              try {
                                 WallpaperManager.getInstance(this).setStream(ins);
                              } finally {
                                 ins.close();
                              }
                           } catch (final IOException e) {
                              wallpaperPending=false;
                              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                           }
                        }
                     }
                     catch (final NullPointerException wallpaperIsMissing)
                     {
                        // Nothing else we can do 
                     }
                     
                  }
               }
            }
         }
      }
   }
   
   /**
    * Returns the content URI of an existing MediaStore image row whose DATA column equals the
    * file's absolute path. If there is no such row but the file exists, it inserts a row for that
    * path and returns the new URI; otherwise it returns null. The cursor is closed on every
    * return.
    */
   private static Uri getMediaStoreUri(Context context, final File imageFile) {
      final String path = imageFile.getAbsolutePath();
      Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
      try {
         if (cursor != null && cursor.moveToFirst()) {
            final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
         } else if (imageFile.exists()) {
            final ContentValues values=new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
         } else {
            return null;
         }
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }
   
   private Uri saveImageToPictures(final int index, final boolean newFile) {
      String sharePath = getPhotoPath(index);
      final File destFile;
      Uri destFileUri=null;
      
      if (sharePath != "") {
         final Uri srcUri = Uri.parse(sharePath);
         if (srcUri != null) {
            final String fileName = srcUri.getLastPathSegment();
            String extension = fileName.substring(fileName.lastIndexOf("."));
            
            String destFileName;
            // When newFile is true the copy is named "wallpaper"; when it is false, the asset's
            // own file name is used.
            if (newFile) {
               // Requested save file name
               if (fileName == null || "".equals(fileName)) {
                  destFileName = "wallpaper";
                  extension = ".jpg";
               } else {
                  destFileName = "wallpaper";
                  extension = fileName.substring(fileName.lastIndexOf("."));
               }
            } else {
               // Requested share file name
               if (fileName == null || "".equals(fileName)) {
                  destFileName = "image";
                  extension = ".jpg";
               } else {
                  destFileName = fileName;
               }
            }
            
            final File root;
            // API 8 and later use the platform's public Pictures directory, while older releases
            // build a Pictures path under external storage by hand.
            if (Build.VERSION.SDK_INT >= 8) {
               root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Colourful Wallpapers HD");
            } else {
               root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Colourful Wallpapers HD");
            }

            // Creates the folder, and any missing parents, on the first save.
            if (!root.exists()) {
               root.mkdirs();
            }

            String destPath = root.getAbsolutePath();            
            if (destPath != null) {
               destPath = uniqueFileUri(destPath, destFileName, extension);
            }
            
            if (destPath != null) {
               destFileUri = Uri.parse(destPath);
               if (destFileUri != null) {
                  destFile = new File(destFileUri.getPath());
               } else {
                  destFile = null;
               }
            } else {
               destFile = null;
            }
            
            if (destFile != null) {
               try {
                  // openFd needs the asset stored uncompressed in the package. An IOException here
                  // or during the copy is only logged, and the URI is still returned.
                  final AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(sharePath);
                  
                  copyStream(assetFileDescriptor, destFile);
                  // Asks the media scanner to index the new file. getMediaStoreUri inserts a row
                  // itself if no row exists yet.
                  sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destFileUri));
                  
               } catch (final IOException e) {
                  e.printStackTrace();
               }
            }
            
         }
      }      
      return destFileUri;
   }
   
   private static String uniqueFileUri(String dir, String filePrefix, String fileSuffix) {
      int fn = 0;
      String fileName = filePrefix + fileSuffix;
      File rd = new File(dir, fileName);
      while (rd.exists()) {
         fn++;
         fileName = filePrefix + fn + fileSuffix;
         rd = new File(dir, fileName);
      }
      return "file://" + dir + File.separator + fileName;
   }
   
   /**
    * Streams the asset into dest through an 8 KB buffer until read returns -1. Errors from both
    * the copy and the closing are printed and rethrown, and the input is closed before the output.
    */
   private static void copyStream(final android.content.res.AssetFileDescriptor assetFileDescriptor, final File dest) throws IOException {
      InputStream bis = null;
      OutputStream bos = null;
      try {
         try {
            final byte[] buffer = new byte[8192];
            bis = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(dest));
            for (int countRead; (countRead = bis.read(buffer)) != -1; ) {
               bos.write(buffer, 0, countRead);
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         }
      } finally {
         try {
            if (bis != null) {
               bis.close();
            }
            if (bos != null) {
               bos.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw e;
         }
      }
   }
   
   public @Override void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if (outState!=null)
      {
         // Only the caption toggle is saved, and both onCreate and onRestoreInstanceState read it
         // back with a default of true.
         outState.putBoolean("CaptionState", captionsVisible);
      }
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      if (savedInstanceState!=null)
      {
         captionsVisible=savedInstanceState.getBoolean("CaptionState", true);
      }
      super.onRestoreInstanceState(savedInstanceState);
   }
   
   /**
    * These lifecycle overrides only delegate to the base class.
    */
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

   
   /**
    * Builds one fragment per photo from the parallel resource arrays of files, titles and
    * captions. It keeps a weak reference per position so the activity can reach live fragments
    * without holding destroyed ones. FragmentStatePagerAdapter destroys off-screen fragments, so
    * the map can hold cleared references.
    */
   public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
      
      /**
       * Keyed by pager position. Entries are cleared but never removed, so get may return a
       * reference whose target is null.
       */
      Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
      
      public PhotoPagerAdapter(FragmentManager fm) {
         super(fm);
      }
      
      @Override
      public final int getCount() {
         // The count is the length of the file array. The title and caption arrays are indexed by
         // the same position, so they must be at least as long.
         return getResources().getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_files).length;
      }
      
      @Override
      public final Fragment getItem(int position) {
         final Resources r = getResources();
         if (r != null) {
            final String photoFiles[]=r.getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_files);
            final String photoTitles[]=r.getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_titles);
            final String photoCaptions[]=r.getStringArray(R.array.Photogallery_1596894938_6ade3f25c3_photo_captions);
            
            if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
               // Each fragment starts with the caption state current at its creation, so pages
               // recreated after a toggle already match it.
               return PhotoViewerFragment.newInstance("Photogallery_1596894938_6ade3f25c3/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, thumbnailCache);
            }
         }
         return null;
      }
      
      @Override
      public final void destroyItem(ViewGroup container, int position, Object object) {
         super.destroyItem(container, position, object);
         
         final WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
         if (fragmentRef != null) {
            // The reference is cleared rather than removed, so the caption loop sees null for
            // destroyed pages.
            fragmentRef.clear();
         }
      }
      
      @Override
      public final Object instantiateItem(ViewGroup container, int position) {
         final Object item = super.instantiateItem(container, position);
         if (item != null) {
            final PhotoViewerFragment frag = (PhotoViewerFragment) item;
            // Replaces any earlier reference for this position with one to the fragment being
            // returned now.
            final WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
               fragmentRef.clear();
            }
            fragmentRefs.put(position, new WeakReference<Fragment>(frag));
         }
         return item;
      }
   }
}
