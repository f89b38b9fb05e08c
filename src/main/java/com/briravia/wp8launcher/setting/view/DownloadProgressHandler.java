/*
 * Polls the current theme's download through message 100, re-queued every two seconds, and keeps
 * the detail view's progress bar and menus in step with the activity's shared download fields.
 * Each poll reads the state from the download manager and the sizes from the stored task, both
 * keyed by the theme's download URL. Status 32 and status 8 end polling; any other status queues
 * the next poll.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;

class DownloadProgressHandler extends Handler {

    final ThemeDetailView owner;

    DownloadProgressHandler(ThemeDetailView detailView) {
        super();
        owner = detailView;
    }

    @Override
    public void handleMessage(Message msg) {
        // message 100 polls the download status of the current theme
        if (msg.what == 100) {
            String key = owner.activity.theme.downloadUrl;
            int status = DownloadManager.getInstance(owner.activity).getState(key);
            // A failed download is told once, and the menu offers it again; no further poll is
            // queued.
            if (status == 32) {
                // Clearing updated before the menu refresh lets the rebuilt menu offer the
                // download again.
                owner.activity.updated = false;
                owner.refreshMenuButtons();
                owner.refreshMenu();
                ToastUtil.show(owner.activity, owner.themeName + " " + owner.activity.getString(R.string.download_error_msg));
            }
            if (status != 32) {
                owner.activity.downloadPercent = 0;
                // Expects a stored task for the key, since its sizes are read without a null
                // check.
                DownloadTask task = DbManager.getInstance().getTask(key);
                if (task.getTotalSize() > 0L) {
                    // Example: 3000 of 12000 bytes gives 300000 / 12000 = 25; a finished task
                    // computes 100 and is held at 99; a zero total leaves 0.
                    owner.activity.downloadPercent = (int) ((100L * task.getDownloadedSize()) / task.getTotalSize());
                    owner.activity.downloadPercent =
                            owner.activity.downloadPercent <= 99 ? owner.activity.downloadPercent : 99;
                    if (owner.activity.downloadPercent < 0) {
                        owner.activity.downloadPercent = 0;
                    }
                }
                owner.progressBar.setProgress(owner.activity.downloadPercent);
                // On status 8, polling stops and the bar is hidden. The menu
                // of each page turns to the downloaded theme's, whichever page found it first.
                if (status == 8) {
                    // Drops any poll still queued so no later tick redraws the bar.
                    owner.handler.removeMessages(100);
                    owner.activity.visibility = View.GONE;
                    owner.progressBar.setVisibility(owner.activity.visibility);
                    ToastUtil.show(owner.activity, owner.themeName + " " + owner.activity.getString(R.string.download_finish_msg));
                    owner.ensureInstallSource(owner.activity.theme);
                    owner.refreshMenuButtons();
                    owner.refreshMenu();
                } else if (status != 8) {
                    // Menus are rebuilt only when the polled status differs from the state stored
                    // on the activity, not on every two-second tick.
                    if (owner.activity.state != status) {
                        owner.refreshMenuButtons();
                        owner.refreshMenu();
                    }
                    owner.handler.sendEmptyMessageDelayed(100, 2000L);
                }
            }
        }
    }
}
