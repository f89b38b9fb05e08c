/*
 * Receives the full-size image for one paper page and updates that page's PaperViewHolder. If the
 * load was flagged as a download, it also marks the matching download task as finished.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoadCallback;
import com.briravia.wp8launcher.util.ImageLoader;

class PaperDownloadCallback implements ImageLoadCallback {

    final LockScreenPaperDetailAct activity;
    final ImageView imageView;
    final PaperViewHolder holder;
    final PaperItem item;

    PaperDownloadCallback(LockScreenPaperDetailAct activity, ImageView imageView, PaperViewHolder holder,
                          PaperItem item) {
        this.activity = activity;
        this.imageView = imageView;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // A null bitmap changes nothing, so the progress bar keeps showing.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            holder.visible = true;
            holder.progressBar.setVisibility(View.GONE);
            holder.loadState = 2;
            // loading is cleared first, so a repeated onLoaded does not set the task state again.
            if (holder.loading) {
                holder.loading = false;
                DownloadTask task = activity.downloadManager.getTask(item, activity.paperType);
                // State 8 is set only when the task's file is the same file as the loader's cache
                // path for this URL, so a task saving elsewhere is left alone.
                if (task != null && FileNameUtil.isSameFile(ImageLoader.getCachePath(item.getUrl()), task.getFilePath())) {
                    task.setState(8);//通知成功加载完成
                }
            }
        }
    }

    @Override
    public void onProgress(int type) {
        holder.loadState = 1;
    }
}
