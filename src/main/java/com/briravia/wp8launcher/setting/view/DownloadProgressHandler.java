package com.briravia.wp8launcher.setting.view;

import android.os.Handler;
import android.os.Message;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;

/**
 * Polls the current theme's download every 2 seconds through message 100, updating the bar until
 * status 8.
 */
class DownloadProgressHandler extends Handler {

    final ThemeDetailView holder;

    DownloadProgressHandler(ThemeDetailView detailView) {
        super();
        holder = detailView;
    }

    @Override
    public void handleMessage(Message msg) {
        // message 100 polls the download status of the current theme
        if (msg.what == 100) {
            String key = holder.activity.theme.downloadUrl;
            int status = DownloadManager.getInstance(holder.activity).getState(key);
            // A failed download is told once, and the menu offers it again; no further poll is
            // queued.
            if (status == 32) {
                holder.activity.updated = false;
                holder.refreshMenuButtons();
                holder.refreshMenu();
                ToastUtil.show(holder.activity, (new StringBuilder()).append(holder.themeName).append(" ").append(holder.activity.getString(R.string.download_error_msg)).toString());
            }
            if (status != 32) {
                holder.activity.downloadPercent = 0;
                DownloadTask task = DbManager.getInstance().getTask(key);
                if (task.getTotalSize() > 0L) {
                    // For example, 300 of 1200 bytes gives 25. The result is kept within 0..99.
                    holder.activity.downloadPercent = (int) ((100L * task.getDownloadedSize()) / task.getTotalSize());
                    holder.activity.downloadPercent =
                            holder.activity.downloadPercent <= 99 ? holder.activity.downloadPercent : 99;
                    if (holder.activity.downloadPercent < 0) {
                        holder.activity.downloadPercent = 0;
                    }
                }
                holder.progressBar.setProgress(holder.activity.downloadPercent);
                // On status 8, polling stops. The 8 passed to setVisibility is View.GONE. The menu
                // of each page turns to the downloaded theme's, whichever page found it first.
                if (status == 8) {
                    holder.handler.removeMessages(100);
                    holder.activity.visibility = 8;
                    holder.progressBar.setVisibility(holder.activity.visibility);
                    ToastUtil.show(holder.activity, (new StringBuilder()).append(holder.themeName).append(" ").append(holder.activity.getString(R.string.download_finish_msg)).toString());
                    holder.ensureInstallSource(holder.activity.theme);
                    holder.refreshMenuButtons();
                    holder.refreshMenu();
                } else if (status != 8) {
                    if (holder.activity.state != status) {
                        holder.refreshMenuButtons();
                        holder.refreshMenu();
                    }
                    // Re-queues the poll 2000 ms later. Only removeMessages(100) in the status 8
                    // branch ends the loop.
                    holder.handler.sendEmptyMessageDelayed(100, 2000L);
                }
            }
        }
    }
}
