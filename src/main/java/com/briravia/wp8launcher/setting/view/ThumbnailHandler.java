/*
 * For message 0, loads a grid row's thumbnail with the same key and sizes ThemeAdapter uses; when
 * none loads, the row keeps its current image.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.briravia.wp8launcher.util.BitmapLoader;

class ThumbnailHandler extends Handler {

    final ThemeMainPage page;

    ThumbnailHandler(ThemeMainPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // msg.obj must be a ThemeViewHolder whose theme is set; other message codes are
            // ignored.
            ThemeViewHolder holder = (ThemeViewHolder) msg.obj;
            String name = holder.theme.getKey() + "_s";
            Bitmap bitmap = BitmapLoader.loadThumbnail(page.activity, "ThemeMainAct", holder.theme,
                name, 0, page.screenWidth, page.screenHeight, 2);
            if (bitmap != null) {
                holder.screenShot.setImageBitmap(bitmap);
            }
        }
    }
}
