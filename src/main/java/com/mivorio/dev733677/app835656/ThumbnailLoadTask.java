/*
 * Loads one asset as a thumbnail on AsyncTask's background thread. A bounds-only decode reads the
 * image size, and a power-of-two sample factor is picked from the view's layout width. A second
 * decode then yields the smaller bitmap. The drawable is put into the ThumbnailCache passed as the
 * first parameter. Then onPostExecute, on the main thread, sets it on the view.
 */
package com.mivorio.dev733677.app835656;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset scaled down to its thumbnail's size off the main thread, caches it, and sets it
 * on the view while the view's tag still holds the asset path.
 */
public class ThumbnailLoadTask extends AsyncTask<ThumbnailCache, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    private final Resources resources;
    private final int size;

    public ThumbnailLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        this.resources = imageView.getResources();
        // A width of 0 or less, such as MATCH_PARENT or WRAP_CONTENT, turns off downsampling. The
        // size is read here, on the calling thread, before doInBackground runs.
        this.size = imageView.getLayoutParams() != null ? imageView.getLayoutParams().width : 0;
    }

    @Override
    protected BitmapDrawable doInBackground(ThumbnailCache... caches) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass returns no bitmap; it only fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            decode(options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Halved while the next halving still covers the thumbnail.
            while (size > 0 && options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // The drawable is cached even when the view has since moved on to another path, so a
            // later request for this path is a cache hit.
            caches[0].drawables.put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = resources.getAssets().open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // A reused view carries a new tag, so a late result for its old path is dropped. Clearing
        // the tag stops a second task for the same path from setting it again.
        if (drawable != null && assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
