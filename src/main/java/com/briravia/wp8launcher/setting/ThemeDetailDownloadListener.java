/*
 * Receives the download's finish value and reposts it to the activity's main handler, where
 * ThemeDetailDownloadRunnable closes the dialog and acts on the value.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;

import com.briravia.wp8launcher.db.DownloadProgressCallback;

class ThemeDetailDownloadListener implements DownloadProgressCallback {
    final ThemeDetailAct activity;
    final ProgressDialog dialog;
    ThemeDetailDownloadListener(ThemeDetailAct activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }
    @Override
    public void onFinished(int progress) {
        activity.mainHandler.post(new ThemeDetailDownloadRunnable(this, progress));
    }
}
