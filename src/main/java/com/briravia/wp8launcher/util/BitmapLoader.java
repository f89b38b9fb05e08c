package com.briravia.wp8launcher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the screens' icons as drawables of a given size.
 */
public class BitmapLoader {
    // Bitmaps made by loadBitmap, by the tag of the screen that shows them, until it releases them.
    private static final HashMap<String, List<Bitmap>> loaded = new HashMap<String, List<Bitmap>>();
    /**
     * The bounds are set to width x height, as setCompoundDrawables needs them. The tag names the
     * calling screen and the last argument is unused here.
     */
    public static BitmapDrawable loadDrawable(Context context, String tag, int resId, int width, int height, int flags) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId));
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * The resource drawn to width x height over the given background colour.
     */
    public static Bitmap loadBitmap(Context context, String tag, int resId, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        canvas.drawBitmap(source, null, new Rect(0, 0, width, height), null);
        source.recycle();
        if (!loaded.containsKey(tag))
            loaded.put(tag, new ArrayList<Bitmap>());
        loaded.get(tag).add(bitmap);
        return bitmap;
    }

    /**
     * Frees the bitmaps loaded under the tag, once their screen no longer shows them.
     */
    public static void release(String tag) {
        List<Bitmap> bitmaps = loaded.remove(tag);
        if (bitmaps != null) {
            for (Bitmap bitmap : bitmaps)
                bitmap.recycle();
        }
    }
}
