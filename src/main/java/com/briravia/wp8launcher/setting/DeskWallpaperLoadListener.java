/*
 * ImageLoadCallback for WallpaperPickAct. The finished bitmap goes into deskImage, and progress
 * updates are ignored.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Shows an online desktop paper in the desktop cell once it has been fetched.
 */
class DeskWallpaperLoadListener implements ImageLoadCallback {
    final WallpaperPickAct activity;

    DeskWallpaperLoadListener(WallpaperPickAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        activity.deskImage.setImageBitmap(bitmap);
    }

    @Override
    public void onProgress(int progress) {
    }
}
