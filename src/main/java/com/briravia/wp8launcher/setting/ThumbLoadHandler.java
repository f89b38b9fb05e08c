/*
 * Decodes a gallery thumbnail, at most 350 by 350, for the position in msg.arg1 on the looper it
 * was given. It then sends the bitmap, the same position and the target view to the activity's
 * thumbHandler.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.briravia.wp8launcher.util.ImageUtils;

class ThumbLoadHandler extends Handler {

    final GalleryPickAct activity;

    public ThumbLoadHandler(GalleryPickAct activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        String path = (String) activity.galleryAdapter.getItem(msg.arg1);
        // A null path means the position is the add cell or no longer exists after a reload, so
        // nothing is decoded.
        if (path == null) return;
        Bitmap sampledBitmap = ImageUtils.decodeSampledBitmap(path, 350, 350);
        // If decoding fails no message is sent, and the cell stays empty until it is shown again.
        if (sampledBitmap != null) {
            Message threadMsg = activity.thumbHandler.obtainMessage(0);
            threadMsg.arg1 = msg.arg1;
            threadMsg.getData().putParcelable("bitmap", sampledBitmap);
            threadMsg.obj = msg.obj;
            threadMsg.sendToTarget();
        }
    }
}
