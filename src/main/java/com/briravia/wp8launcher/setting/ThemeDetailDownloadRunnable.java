/*
 * Finishes a theme download on the main thread. It closes the progress dialog if the activity is
 * still alive. For a positive value it flags NoSearchAct to finish, relaunches the launcher when
 * in full-screen mode and closes the detail screen.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;

import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.NoSearchAct;

class ThemeDetailDownloadRunnable implements Runnable {
    final ThemeDetailDownloadListener listener;
    final int progress;
    ThemeDetailDownloadRunnable(ThemeDetailDownloadListener downloadListener, int value) {
        listener = downloadListener;
        progress = value;
    }
    @Override
    public void run() {
        boolean destroyed = false;
        if (listener.activity == null || listener.activity.isFinishing()) {
            destroyed = true;
        }
        if (!destroyed) {
            listener.dialog.dismiss();
        }
        // A value of 0 or less leaves the screen open.
        if (progress > 0) {
            NoSearchAct.finishRequested = true;
            if (listener.activity.fullScreen) {
                final Intent intent = listener.activity.getIntent();
                intent.setClass(listener.activity, AnallLauncher.class);
                listener.activity.startActivity(intent);
            }
            listener.activity.finish();
        }
    }
}
