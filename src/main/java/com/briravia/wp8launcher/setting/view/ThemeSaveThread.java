/*
 * Saves a theme bitmap off the main thread. run stores the bitmap through the detail view's theme
 * store under a path built from a freshly generated name. It then posts an ApplyThemeRunnable to
 * the view's handler and hands it this thread, whose fields give it the bitmap and the progress
 * dialog.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.util.FileNameUtil;

/**
* 在后台线程中保存主题图片，完成后回到主线程处理
* 
*/
class ThemeSaveThread extends Thread
{
    final ThemeDetailView owner;

    final Bitmap bitmap;

    final ProgressDialog dialog;

    ThemeSaveThread(ThemeDetailView owner, Bitmap bitmap, ProgressDialog dialog)
    {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        String originThumb = ThemeDatabase.getThemePath(FileNameUtil.generateName());
        owner.themeStore.save(owner.activity, originThumb, this.bitmap);
        owner.handler.post(new ApplyThemeRunnable(this));
    }
}
