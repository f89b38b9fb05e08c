package com.briravia.wp8launcher.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches one image into its cache file off the main thread, then decodes it and hands it to the
 * callback on the main thread.
 */
class ImageFetchTask extends AsyncTask<Void, Void, Boolean> {
    final String tag;
    final String url;
    final String cachePath;
    final ImageLoadCallback callback;
    final int width;
    final int height;
    final int flags;

    ImageFetchTask(String tag, String url, String cachePath, ImageLoadCallback callback, int width, int height, int flags) {
        this.tag = tag;
        this.url = url;
        this.cachePath = cachePath;
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    void start() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    protected Boolean doInBackground(Void... params) {
        File file = new File(cachePath);
        file.getParentFile().mkdirs();
        // Written aside first, so a broken fetch never leaves a cache file; the name is this
        // thread's, as a grid bound twice fetches one image twice at once.
        File part = new File(cachePath + "." + Thread.currentThread().getId() + ".part");
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(part)) {
            in.transferTo(out);
        } catch (Exception e) {
            part.delete();
            return false;
        }
        return part.renameTo(file);
    }

    protected void onPostExecute(Boolean fetched) {
        Bitmap bitmap = fetched ? BitmapLoader.loadFile(tag, cachePath, width, height, flags) : null;
        if (bitmap != null)
            callback.onLoaded(bitmap);
        else
            callback.onProgress(-1);
    }
}
