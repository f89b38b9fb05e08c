/*
 * Click handler that drives the download of the lock screen package. It looks up an existing
 * download task by the URL stored in resources and passes it to FileNameUtil.handleDownload with
 * an action code chosen from the task's state. When no task exists, it creates a new one with a
 * notification.
 */
package com.briravia.wp8launcher;

import android.view.View;

import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.util.FileNameUtil;

class LockScreenClickListener implements android.view.View.OnClickListener {
    final AnallLauncher launcher;

    LockScreenClickListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onClick(View view) {
        String url = launcher.getString(R.string.key_lock_url);
        DownloadManager manager = DownloadManager.getInstance(launcher);
        DownloadTask task = manager.findTask(url);
        // States are tested in the order 8, 2, 0x10, mapping to codes 1, 2, 3; the first match
        // wins. A task matching none of them gets code 4, and a new task gets code 0.
        if (task != null && task.hasState(8)) {
            FileNameUtil.handleDownload(launcher, task, 1);
        } else if (task != null && task.hasState(2)) {
            FileNameUtil.handleDownload(launcher, task, 2);
        } else if (task != null && task.hasState(0x10)) {
            FileNameUtil.handleDownload(launcher, task, 3);
        } else if (task != null) {
            FileNameUtil.handleDownload(launcher, task, 4);
        } else {
            DownloadTask newTask = new DownloadTask(url, "WP8Lockscreen.apk");
            newTask.setShowNotification(true);
            FileNameUtil.handleDownload(launcher, newTask, 0);
        }
    }
}
