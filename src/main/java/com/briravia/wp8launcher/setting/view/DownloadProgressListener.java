package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;

import com.briravia.wp8launcher.db.DownloadProgressCallback;

/**
* 回调结果转到主线程处理
* 
*/
class DownloadProgressListener implements DownloadProgressCallback
{
    final ThemeDetailView owner;

    final ProgressDialog dialog;

    DownloadProgressListener(ThemeDetailView owner, ProgressDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinished(int percent)
    {
        // The result is posted through the activity handler, so dismissing the dialog and
        // finishing happen there, whatever thread reports the progress.
        owner.handler.post(new FinishAfterDownloadRunnable(this, percent));
    }
}
