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

    /**
     * The first matching state wins, so the order of checks decides the mode. A task found in none
     * of these states gets mode 4. With no task, a new one is queued with a notification (mode 0).
     */
    public void onClick(View view) {
        String s = launcher.getString(R.string.key_lock_url);
        DownloadManager manager = DownloadManager.getInstance(launcher);
        DownloadTask downloadtask = manager.findTask(s);
        if (downloadtask != null && downloadtask.hasState(8)) {
            FileNameUtil.handleDownload(launcher, downloadtask, 1);
        } else if (downloadtask != null && downloadtask.hasState(2)) {
            FileNameUtil.handleDownload(launcher, downloadtask, 2);
        } else if (downloadtask != null && downloadtask.hasState(0x10)) {
            FileNameUtil.handleDownload(launcher, downloadtask, 3);
        } else if (downloadtask != null) {
            FileNameUtil.handleDownload(launcher, downloadtask, 4);
        } else {
            DownloadTask downloadtask1 = new DownloadTask(s, "WP8Lockscreen.apk");
            downloadtask1.setShowNotification(true);
            FileNameUtil.handleDownload(launcher, downloadtask1, 0);
        }
    }
}
