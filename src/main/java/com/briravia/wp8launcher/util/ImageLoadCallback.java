package com.briravia.wp8launcher.util;

import android.graphics.Bitmap;

/**
 * Receives an image that ImageLoader had to fetch, on the main thread.
 */
public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);

    /**
     * -1: the image could not be had.
     */
    void onProgress(int progress);
}
