package com.briravia.wp8launcher.setting.view;

/**
* 保存图片完成时执行的代码
* 
*/
class SaveDoneRunnable2 implements Runnable
{
    final ThemeSaveThread saveThread;

    SaveDoneRunnable2(ThemeSaveThread saveThread)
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
