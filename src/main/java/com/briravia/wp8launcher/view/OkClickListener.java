/*
 * Deletes a download once the user confirms. It stops the task, deletes its file and removes its
 * record, then reloads the host's list from the database and tells the adapter to redraw.
 */
package com.briravia.wp8launcher.view;

import android.view.View;

import com.briravia.wp8launcher.db.DbManager;
import com.briravia.wp8launcher.download.DownloadAct;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.File;

/**
 * Deletes the download of the row, its file and its task, once confirmed.
 */
class OkClickListener implements View.OnClickListener {
    final ItemActionListener parentListener;

    OkClickListener(ItemActionListener parent) {
        this.parentListener = parent;
    }

    @Override
    public void onClick(View v) {
        DownloadAct host = parentListener.holder.parent.host;
        DownloadTask task = parentListener.holder.downloadTask;
        DownloadManager manager = DownloadManager.getInstance(host);
        manager.stop(task);
        new File(task.getFilePath()).delete();
        manager.removeDownload(PathConfig.baseDir, task.fileName);
        // The list is queried again instead of being edited in place, so the adapter shows just
        // what the database holds after the removal.
        host.downloads = DbManager.getInstance().queryDownloads(host.queryKey, 1, host.queryValue);
        host.adapter.notifyDataSetChanged();
    }
}
