/*
 * Download-progress callback for a theme load started from ThemeDetailView. It carries the
 * progress dialog so that the posted FinishAfterLoadRunnable can reach both the dialog and the
 * result code.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;

import com.briravia.wp8launcher.db.DownloadProgressCallback;

/**
* 回调结果转到主线程处理
* 
*/
class ThemeLoadListener implements DownloadProgressCallback
{
    final ThemeDetailView owner;

    /**
     * The dialog shown while loading; the posted runnable reaches it through this listener.
     */
    final ProgressDialog dialog;

    ThemeLoadListener(ThemeDetailView owner, ProgressDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onFinished(int result)
    {
        // The result is posted through the activity handler, so dismissing the dialog and
        // finishing happen there, whatever thread reports the result.
        owner.handler.post(new FinishAfterLoadRunnable(this, result));
    }
}
