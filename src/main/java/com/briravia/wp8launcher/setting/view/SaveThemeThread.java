/*
 * Stores a theme with its captured screenshot off the main thread, reports the save result code,
 * then posts SaveDoneRunnable to the page's handler.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.briravia.wp8launcher.db.ThemeDatabase;

class SaveThemeThread extends Thread {

    final ThemeMainPage page;
    final String path;
    final Bitmap bitmap;
    final ProgressDialog dialog;

    SaveThemeThread(ThemeMainPage owner, String path, Bitmap capture, ProgressDialog progressDialog) {
        page = owner;
        this.path = path;
        bitmap = capture;
        dialog = progressDialog;
    }

    @Override
    public void run() {
        ThemeDatabase database = new ThemeDatabase();
        int result = database.save(page.activity, path, bitmap);
        ThemeDatabase.showSaveResult(page.activity, result);
        // Dialog and grid work is posted back rather than done here, because views may only be
        // touched on the thread that owns them.
        page.handler.post(new SaveDoneRunnable(this));
    }
}
