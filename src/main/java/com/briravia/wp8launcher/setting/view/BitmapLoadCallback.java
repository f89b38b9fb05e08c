/*
 * Image-load callback for a paper item. Once a bitmap arrives, it looks up the download task for
 * the same item and type. If the image loader's cache path for the item's URL is the same file
 * that task writes to, it moves the task to state 8. Progress reports are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.download.DownloadTask;
import com.briravia.wp8launcher.setting.model.PaperItem;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.util.ImageLoadCallback;
import com.briravia.wp8launcher.util.ImageLoader;

/**
* 图片加载完成后更新对应下载任务状态的回调类
* 
*/
class BitmapLoadCallback implements ImageLoadCallback
{
    final ThemeDetailView owner;

    final PaperItem item;

    final int type;

    BitmapLoadCallback(ThemeDetailView owner, PaperItem item, int type)
    {
        this.owner = owner;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onProgress(int status)
    {
        // ignore
    }

    @Override
    public void onLoaded(Bitmap bitmap)
    {
        // A null bitmap means nothing was loaded, so the task is left as it is.
        if (bitmap != null)
        {
            DownloadTask task = owner.activity.downloader.getTask(item, type);
            if (task != null)
            {
                String cacheKey = ImageLoader.getCachePath(item.getUrl());
                if (FileNameUtil.isSameFile(cacheKey, task.getFilePath()))
                {
                    task.setState(8);
                }
            }
        }
    }
}
