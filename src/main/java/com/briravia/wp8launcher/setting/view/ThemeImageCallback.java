/*
 * Takes the loaded preview bitmap and hands it to the detail view's setImageOrPlaceholder for the
 * preview image; progress reports are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class ThemeImageCallback implements ImageLoadCallback {

    final ThemeDetailView holder;

    ThemeImageCallback(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public void onProgress(int code) {}

    @Override
    public void onLoaded(Bitmap bitmap) {
        holder.setImageOrPlaceholder(holder.previewImage, bitmap);
    }
}
