/*
 * Builds the two IconPickAdapter instances, stores them on IconPickAct and attaches them to the
 * picture and background grids. It sets adapters on views, so it has to run on the UI thread.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.GridView;

import com.briravia.wp8launcher.setting.adapter.IconPickAdapter;

class IconPickSetupRunnable implements Runnable {

    final IconPickAct activity;
    final Bitmap bitmap;
    final GridView gridPic;
    final GridView gridBackground;

    IconPickSetupRunnable(IconPickAct activity, Bitmap bitmap, GridView gridPic, GridView gridBackground) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.gridPic = gridPic;
        this.gridBackground = gridBackground;
    }

    @Override
    public void run() {
        activity.picAdapter = new IconPickAdapter(activity, "pic", -13520153, 4);
        // Only the picture adapter gets the bitmap, and the background adapter is built from a
        // start color alone.
        activity.picAdapter.setBitmap(bitmap);
        // Icon mode 0 starts the background adapter at #dddddd, and every other mode passes -1.
        int startColor = activity.settings.getIconMode() == 0 ? Color.parseColor("#dddddd") : -1;
        activity.backgroundAdapter = new IconPickAdapter(activity, "background", startColor, 4);
        gridPic.setAdapter(activity.picAdapter);
        gridBackground.setAdapter(activity.backgroundAdapter);
    }

}
