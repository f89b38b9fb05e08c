/*
 * Image-loader callback for the detail view's alternate preview. The bitmap, null or not, goes to
 * setImageOrPlaceholder, which decides what the ImageView shows.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Puts a loaded bitmap into the alternate preview image; progress reports are ignored.
 */
class ThemeAltImageCallback implements ImageLoadCallback {

    final ThemeDetailView holder;

    ThemeAltImageCallback(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public void onProgress(int code) {
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        holder.setImageOrPlaceholder(holder.previewImageAlt, bitmap);
    }
}
