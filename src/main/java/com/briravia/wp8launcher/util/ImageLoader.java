package com.briravia.wp8launcher.util;

import android.graphics.Bitmap;
import android.util.SparseArray;

import java.io.File;

/**
 * Images from URLs, kept as files in a disk cache. A cached image comes back at once; any other is
 * fetched off the main thread and handed to its callback. A screen's own loader holds back the
 * grid's images while it scrolls and then fetches only those in sight.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private boolean paused;
    private int firstVisible = 0;
    private int lastVisible = Integer.MAX_VALUE;
    // Held back while paused or out of sight, by grid position.
    private final SparseArray<ImageFetchTask> waiting = new SparseArray<ImageFetchTask>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    /**
     * The cache file of the URL.
     */
    public static String getCachePath(String url) {
        return PathConfig.baseDir + "cache" + File.separator + url.replaceAll("[^\\w.]", "_");
    }

    /**
     * The image decoded to about width x height under the screen's tag, or null when it must be
     * fetched first and comes later through the callback.
     */
    public Bitmap load(String tag, String url, String cachePath, ImageLoadCallback callback, int width, int height, int flags) {
        if (new File(cachePath).exists())
            return BitmapLoader.loadFile(tag, cachePath, width, height, flags);
        new ImageFetchTask(tag, url, cachePath, callback, width, height, flags).start();
        return null;
    }

    /**
     * As load, for the grid cell at position.
     */
    public Bitmap loadBitmap(String tag, String url, String cachePath, ImageLoadCallback callback, int width, int height, int flags, int position) {
        if (new File(cachePath).exists())
            return BitmapLoader.loadFile(tag, cachePath, width, height, flags);
        ImageFetchTask task = new ImageFetchTask(tag, url, cachePath, callback, width, height, flags);
        if (paused || position < firstVisible || position > lastVisible)
            waiting.put(position, task);
        else
            task.start();
        return null;
    }

    public void setVisibleRange(int first, int last) {
        firstVisible = first;
        lastVisible = last;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Fetches the held-back images now in sight.
     */
    public void resume() {
        paused = false;
        for (int i = waiting.size() - 1; i >= 0; i--) {
            int position = waiting.keyAt(i);
            if (position >= firstVisible && position <= lastVisible) {
                waiting.valueAt(i).start();
                waiting.removeAt(i);
            }
        }
    }
}
