/*
 * Hands a loaded screenshot bitmap to the detail activity to open it; progress reports are
 * ignored.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class ThemeDetailBitmapListener implements ImageLoadCallback {
    final ThemeDetailAct activity;
    ThemeDetailBitmapListener(ThemeDetailAct act) {
        activity = act;
    }
    @Override
    public void onProgress(int token) {

    }
    @Override
    public void onLoaded(Bitmap bm) {
        activity.openShotDetail(bm);
    }
}
