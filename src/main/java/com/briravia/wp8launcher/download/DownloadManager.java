package com.briravia.wp8launcher.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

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
        if (Build.VERSION.SDK_INT >= 26)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null)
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
     * Queues the task, unless it is known already, and downloads it on its own thread.
     */
    public synchronized void start(DownloadTask task) {
        if (!tasks.contains(task))
            tasks.add(task);
        task.context = context;
        task.state = 1;
        new Thread(task).start();
    }
}
