/*
 * Applies decoded gallery thumbnails on this handler's thread and caches each one in the gallery
 * adapter.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class GalleryThumbHandler extends Handler {

    final GalleryPickAct activity;

    GalleryThumbHandler(GalleryPickAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        final ImageView imageView = (ImageView) msg.obj;
        if (imageView != null) { //确保view、data没有变化
            Integer imgTag = (Integer) imageView.getTag();
            // A result is used only if the view's tag still equals the requested position. A
            // bitmap for 3 arriving at a view now tagged 7 is neither shown nor cached.
            if (imgTag != null && imgTag.intValue() == msg.arg1) {
                Bitmap sampledBitmap = msg.getData().getParcelable("bitmap");
                activity.galleryAdapter.putBitmap(msg.arg1, sampledBitmap); //缓存bitmap
                imageView.setImageBitmap(sampledBitmap);
            }
        }
    }

}
