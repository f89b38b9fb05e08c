/*
 * Turns upload byte counts into a percentage for the progress dialog.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;

import com.app.common.http.ProgressListener;

class UploadProgressListener implements ProgressListener {
    final ShareThemeUploadHandler uploadHandler;
    final ProgressDialog dialog;
    UploadProgressListener(ShareThemeUploadHandler handler, ProgressDialog progressDialog) {
        uploadHandler = handler;
        dialog = progressDialog;
    }
    @Override
    public void onProgress(long current, long total) {
        // Example: 512 of 1024 bytes gives 50.
        int percent = (int) (current * 100 / total);
        // A finished upload shows 99 rather than 100, since the dialog stays open until
        // ShareThemeResultHandler closes it.
        if (current >= total) {
            percent = 99;
        }
        dialog.setProgress(percent);
    }
}
