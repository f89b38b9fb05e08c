/*
 * Captures the result when it is built, but reads listener.dialog and listener.owner only when
 * run, so both must be set by then. The static NoSearchAct flag is set before finish, so it is
 * already true when the activity starts finishing.
 */
package com.briravia.wp8launcher.setting.view;

import com.briravia.wp8launcher.NoSearchAct;

/**
* 关闭进度框，结果大于0时结束当前界面
* 
*/
class FinishAfterLoadRunnable implements Runnable
{
    final ThemeLoadListener listener;

    final int result;

    FinishAfterLoadRunnable(ThemeLoadListener listener, int result)
    {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run()
    {
        // The dialog is dismissed for every reported value, including zero and negative ones.
        listener.dialog.dismiss();

        // Only a positive value sets the finish flag and closes the activity.
        if (result > 0)
        {
            NoSearchAct.finishRequested = true;
            listener.owner.activity.finish();
        }
    }
}
