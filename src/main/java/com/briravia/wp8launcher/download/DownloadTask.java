/*
 * Downloads one URL into a file under the app's files directory on its own thread, and reports
 * each state change by broadcast and, when asked, by notification. DownloadManager.start sets the
 * context and state 1 before the thread runs. run moves the state to 2 and copies the stream while
 * it stays 2. It then ends at 8, or keeps 16 or 32 and deletes the unfinished file.
 */
package com.briravia.wp8launcher.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

/**
 * One file to download into the app's files. States: 1 pending, 2 running, 8 done, 16 stopped,
 * 32 failed. Each change is broadcast as "download_broadcast_action" with the task as "FileSeed".
 */
public class DownloadTask implements Runnable, Serializable {
    public final String url;
    public final String fileName;
    /**
     * The field is volatile because a screen's thread writes 16 while the task's thread reads it
     * between reads.
     */
    volatile int state;
    // The whole size that the server announced; -1 while it is not known.
    long totalSize = -1;
    boolean showNotification;
    transient Context context;

    public DownloadTask(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    public void setShowNotification(boolean show) {
        showNotification = show;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The task of a URL is known by it.
     */
    public String getKey() {
        return url;
    }

    public String getFilePath() {
        return PathConfig.baseDir + fileName;
    }

    public boolean hasState(int mask) {
        // Each state is one bit, so one mask can test several: hasState(1 | 2) is true while the
        // task is pending or running.
        return (state & mask) != 0;
    }

    public void run() {
        // A task stopped before its thread ran stays stopped.
        if (state != 1)
            return;
        state = 2;
        notifyState(android.R.drawable.stat_sys_download);
        File file = new File(context.getFilesDir(), fileName);
        file.getParentFile().mkdirs();
        // open runs first and sets totalSize before any byte is written; try-with-resources closes
        // both streams even on failure.
        try (InputStream in = open(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Stopping is setState(16) from a screen: the copy looks at the state between reads.
            while (state == 2 && (count = in.read(buffer)) != -1)
                out.write(buffer, 0, count);
            // Only a copy that reached the end of the stream still in state 2 becomes 8; a stop
            // keeps 16, and an exception after a stop keeps 16 rather than 32.
            if (state == 2)
                state = 8;
        } catch (Exception e) {
            if (state == 2)
                state = 32;
        }
        // Any end other than done removes the partial file, so getDownloadedSize falls back to 0
        // and DownloadManager.getState finds no file.
        if (state != 8)
            file.delete();
        notifyState(state == 8 ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error);
    }

    private InputStream open() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // getContentLengthLong returns -1 when the server sends no length, and getTotalSize shows
        // that as 0.
        totalSize = connection.getContentLengthLong();
        return connection.getInputStream();
    }

    private void notifyState(int icon) {
        context.sendBroadcast(new Intent("download_broadcast_action").setPackage(context.getPackageName()).putExtra("FileSeed", this));
        if (!showNotification)
            return;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, DownloadManager.CHANNEL) : new Notification.Builder(context);
        // The notification stays ongoing only while the task runs, and using url.hashCode as the
        // id makes each state replace the same notification.
        builder.setSmallIcon(icon).setContentTitle(fileName).setOngoing(state == 2);
        // Only the lock-screen app's download notifies: a tap on its done notification installs it.
        if (state == 8) {
            Intent install = FileNameUtil.getInstallIntent(context, new File(context.getFilesDir(), fileName));
            builder.setContentIntent(PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_IMMUTABLE));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(url.hashCode(), builder.build());
    }

    /**
     * The bytes written so far.
     */
    public long getDownloadedSize() {
        // Measured from the file, so it reads 0 before the first write and again after a failed or
        // stopped download deletes the file.
        return new File(getFilePath()).length();
    }

    /**
     * The file's whole size; 0 while it is not known.
     */
    public long getTotalSize() {
        // Once done, the file's own length is exact; before that the announced size is used, with
        // -1 shown as 0. A server announcing 5000 bytes gives 5000 even when 2000 are written.
        return state == 8 ? getDownloadedSize() : Math.max(0, totalSize);
    }
}
