package com.briravia.wp8launcher.setting;

import android.content.Intent;

import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.NoSearchAct;

class ThemeDetailDownloadRunnable implements Runnable {
    final ThemeDetailDownloadListener handler;
    final int progress;
    ThemeDetailDownloadRunnable(ThemeDetailDownloadListener listener, int value) {
        handler = listener;
        progress = value;
    }
    @Override
    public void run() {
        boolean destroyed = false;
        // The dialog is dismissed only while the activity is still alive.
        if (handler.activity == null || handler.activity.isFinishing()) {
            destroyed = true;
        }
        if (!destroyed) {
            handler.dialog.dismiss();
        }
        // Progress above 0 means success: flag NoSearchAct to finish, relaunch the launcher in
        // full screen mode, and close. Otherwise the screen stays.
        if (progress > 0) {
            NoSearchAct.finishRequested = true;
            if (handler.activity.fullScreen) {
                final Intent intent = handler.activity.getIntent();
                intent.setClass(handler.activity, AnallLauncher.class);
                handler.activity.startActivity(intent);
            }
            handler.activity.finish();
        }
    }
}
