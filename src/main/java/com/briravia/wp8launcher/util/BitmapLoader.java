package com.briravia.wp8launcher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.db.ThemeDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the screens' icons as drawables of a given size, and images from files and assets
 * decoded near a given size, kept under the tag of the screen that shows them.
 */
public class BitmapLoader {
    // Bitmaps made by loadBitmap, by the tag of the screen that shows them, until it releases them.
    private static final HashMap<String, List<Bitmap>> loaded = new HashMap<String, List<Bitmap>>();
    // Decoded files by path, so a grid bound again does not decode them again.
    private static final HashMap<String, Bitmap> files = new HashMap<String, Bitmap>();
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
        keep(tag, bitmap);
        return bitmap;
    }

    private static void keep(String tag, Bitmap bitmap) {
        if (!loaded.containsKey(tag))
            loaded.put(tag, new ArrayList<Bitmap>());
        loaded.get(tag).add(bitmap);
    }

    // The largest step of pixels to skip that still leaves at least width x height.
    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth / Math.max(1, width), bounds.outHeight / Math.max(1, height)));
        return options;
    }

    /**
     * The file decoded near width x height; null when it cannot be read.
     */
    public static Bitmap loadFile(String tag, String path, int width, int height, int flags) {
        Bitmap bitmap = files.get(path);
        if (bitmap != null && !bitmap.isRecycled())
            return bitmap;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        bitmap = BitmapFactory.decodeFile(path, sampled(bounds, width, height));
        if (bitmap != null) {
            files.put(path, bitmap);
            keep(tag, bitmap);
        }
        return bitmap;
    }

    /**
     * The asset decoded near width x height; null when it cannot be read.
     */
    public static Bitmap loadAsset(Context context, String tag, String asset, int width, int height, int flags) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(asset)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            return null;
        }
        try (InputStream in = context.getAssets().open(asset)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampled(bounds, width, height));
            if (bitmap != null)
                keep(tag, bitmap);
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The resource decoded near width x height.
     */
    public static Bitmap decodeResource(Context context, String tag, int resId, int width, int height, int flags) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, bounds);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, sampled(bounds, width, height));
        if (bitmap != null)
            keep(tag, bitmap);
        return bitmap;
    }

    /**
     * Forgets the decoded files, after a file has been written anew under the same path.
     */
    public static void clearCache() {
        files.clear();
    }

    public static void releaseAll() {
        for (String tag : new ArrayList<String>(loaded.keySet()))
            release(tag);
    }

    /**
     * Forgets the bitmaps loaded under the tag, once their screen no longer shows them. They are
     * not recycled: a screen still open may show one, had from the decoded files or the same tag.
     */
    public static void release(String tag) {
        List<Bitmap> bitmaps = loaded.remove(tag);
        if (bitmaps != null)
            files.values().removeAll(bitmaps);
    }

    /**
     * Picture position of the theme (0 its preview), kept under the tag until its screen releases
     * it; null when the theme has none.
     */
    public static Bitmap loadThumbnail(Context context, String tag, LocalTheme theme, String name, int position, int width, int height, int flags) {
        Bitmap bitmap = ThemeDatabase.getPreview(context, theme, position, false);
        if (bitmap != null)
            keep(tag, bitmap);
        return bitmap;
    }
}
