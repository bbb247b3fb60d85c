package com.mivorio.dev733677.app835656;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo pager; activeImage is the photo in use, cleared when another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    ImageView activeImage;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
