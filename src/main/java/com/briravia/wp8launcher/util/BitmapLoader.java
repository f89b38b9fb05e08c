package com.briravia.wp8launcher.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Loads the screens' icons as drawables of a given size.
 */
public class BitmapLoader {
    /**
     * The bounds are set to width x height, as setCompoundDrawables needs them. The tag names the
     * calling screen and the last argument is unused here.
     */
    public static BitmapDrawable loadDrawable(Context context, String tag, int resId, int width, int height, int flags) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId));
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
