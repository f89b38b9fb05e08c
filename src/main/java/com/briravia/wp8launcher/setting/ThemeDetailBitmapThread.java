/*
 * Saves a bitmap to a newly named file in the theme directory on a background thread. It then
 * posts ThemeDetailDismissRunnable to the main handler, so the theme loads with the same progress
 * dialog.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.util.FileNameUtil;

class ThemeDetailBitmapThread extends Thread{
    final ThemeDetailAct activity;
    final Bitmap bitmap;
    final ProgressDialog dialog;

    ThemeDetailBitmapThread(ThemeDetailAct act, Bitmap bm, ProgressDialog progressDialog) {
        activity = act;
        bitmap = bm;
        dialog = progressDialog;
    }
    @Override
    public void run() {
        final String path = ThemeDatabase.getThemePath(FileNameUtil.generateName());
        activity.themeStore.save(activity, path, bitmap);
        // Posting moves the follow-up back to the main thread.
        activity.mainHandler.post(new ThemeDetailDismissRunnable(this));
    }
}
