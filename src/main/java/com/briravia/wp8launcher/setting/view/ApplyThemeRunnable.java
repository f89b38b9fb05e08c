/*
 * Holds only the save thread and reads owner and dialog from it when run, so it sees their values
 * at that moment rather than at construction.
 */
package com.briravia.wp8launcher.setting.view;

/**
* 保存图片完成时执行的代码
* 
*/
class ApplyThemeRunnable implements Runnable
{
    final ThemeSaveThread saveThread;

    ApplyThemeRunnable(ThemeSaveThread saveThread)
    {
        this.saveThread = saveThread;
    }

    @Override
    public void run()
    {
        // This runs on the handler's thread, so applyTheme and its dialog handling stay there.
        saveThread.owner.applyTheme(saveThread.dialog);
    }
}
