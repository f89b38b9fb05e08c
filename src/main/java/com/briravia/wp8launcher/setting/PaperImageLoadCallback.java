/*
 * Sets a loaded paper image on the given view. Progress reports and null results are ignored,
 * leaving whatever the view already showed.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class PaperImageLoadCallback implements ImageLoadCallback {

    final LockScreenPaperDetailAct activity;
    final ImageView imageView;

    PaperImageLoadCallback(LockScreenPaperDetailAct activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(int type) {

    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Unlike PaperDownloadCallback, this touches no holder state and no download task.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
