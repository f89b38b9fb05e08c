/*
 * Holds every download task the app has made in memory, found by URL, and runs each task on a new
 * thread. Screens reach one instance through getInstance, which builds a new one when the
 * application context changes, so the task list belongs to one running application. The instance
 * lock guards the list, while each task changes its own state on its thread. getState and getTask
 * read that volatile state without further locking.
 */
package com.briravia.wp8launcher.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.PaperUtil;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's download service: it keeps the tasks of this run, so a later tap sees a task's state.
 */
public class DownloadManager {
    static final String CHANNEL = "download";
    private static DownloadManager instance;
    private final Context context;
    private final List<DownloadTask> tasks = new ArrayList<DownloadTask>();

    private DownloadManager(Context context) {
        this.context = context;
        // Notification channels exist only from Android 8 (O) on, so older systems skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
    }

    public static synchronized DownloadManager getInstance(Context context) {
        // One service for the running application.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new DownloadManager(context.getApplicationContext());
        return instance;
    }

    public synchronized DownloadTask findTask(String url) {
        for (DownloadTask task : tasks)
            if (task.url.equals(url))
                return task;
        return null;
    }

    /**
     * The tasks known, oldest first.
     */
    public synchronized List<DownloadTask> getTasks() {
        // Returns a copy so callers can loop over it while another thread starts or removes a
        // task.
        return new ArrayList<DownloadTask>(tasks);
    }

    /**
     * Queues the task, unless it is known already, and downloads it on its own thread.
     */
    public synchronized void start(DownloadTask task) {
        // DownloadTask does not override equals, so only the same object counts as known; a known
        // task is started again on a new thread.
        if (!tasks.contains(task))
            tasks.add(task);
        // The context is set here because it is transient, and the task's thread needs it for
        // files, broadcasts and notifications.
        task.context = context;
        // State 1 is set before the thread starts, so stop can turn it into 16 first; run then
        // returns at once.
        task.state = 1;
        new Thread(task).start();
    }

    /**
     * The download of the paper's file, known from now on; null for a paper with no URL.
     */
    public synchronized DownloadTask getTask(PaperItem paper, int type) {
        if (paper.getUrl() == null)
            return null;
        DownloadTask task = findTask(paper.getUrl());
        if (task == null) {
            // The new task is listed but not started, so its state stays 0 until start is called.
            task = new DownloadTask(paper.getUrl(), PaperUtil.getDownloadName(paper.getUrl(), type));
            tasks.add(task);
        }
        return task;
    }

    /**
     * -1: nothing to download; 0: not downloaded; 1: queued or running; 2: stopped or failed;
     * 3: downloaded.
     */
    public int getState(PaperItem paper, int type) {
        DownloadTask task = getTask(paper, type);
        if (task == null)
            return -1;
        // The mask 1 | 2 matches both pending and running. Otherwise an existing file counts as
        // downloaded whatever the task's state, so a file from an earlier run gives 3 even for a
        // new task in state 0.
        if (task.hasState(1 | 2))
            return 1;
        if (new File(task.getFilePath()).exists())
            return 3;
        // With no file, state 0 means never started, and 8, 16 or 32 all give 2, so a finished
        // task whose file was deleted reads as stopped.
        return task.state == 0 ? 0 : 2;
    }

    /**
     * The state of the task of the URL; 0 for one never started.
     */
    public int getState(String url) {
        DownloadTask task = findTask(url);
        return task == null ? 0 : task.getState();
    }

    /**
     * Downloads the URL into the folder dir (one of the app's files), named after the title.
     */
    public void start(String url, String title, String dir) {
        DownloadTask task = findTask(url);
        if (task == null)
            task = new DownloadTask(url, dir.substring(PathConfig.baseDir.length()) + FileNameUtil.buildFileName(url, title));
        start(task);
    }

    public synchronized void stop(DownloadTask task) {
        // Only the state changes here; the running copy loop sees 16, ends and deletes the partial
        // file.
        task.state = 16;
    }

    /**
     * Forgets the task of the file name in dir, once its file is gone.
     */
    public synchronized void removeDownload(String dir, String name) {
        for (DownloadTask task : tasks)
            if (task.getFilePath().equals(dir + name)) {
                // Returning right after the remove avoids the ConcurrentModificationException that
                // continuing the for-each loop would throw.
                tasks.remove(task);
                return;
            }
    }
}
