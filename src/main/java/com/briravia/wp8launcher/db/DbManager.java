package com.briravia.wp8launcher.db;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;

/**
 * Looks up the download tasks of the download service by their key (a URL or a theme id).
 */
public class DbManager {
    private static final DbManager instance = new DbManager();

    public static DbManager getInstance() {
        return instance;
    }

    /**
     * The task of the key; a task not yet started (state 0, nothing downloaded) when the service
     * knows none.
     */
    public DownloadTask getTask(String key) {
        DownloadTask task = DownloadManager.getInstance(AnallApp.getInstance()).findTask(key);
        return task != null ? task : new DownloadTask(key, key);
    }
}
