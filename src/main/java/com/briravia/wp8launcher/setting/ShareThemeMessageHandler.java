package com.briravia.wp8launcher.setting;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.data.ThemeListResult;

class ShareThemeMessageHandler implements MessageCallback{
    final ShareThemeAct activity;
    ShareThemeMessageHandler(ShareThemeAct act) {
        activity = act;
    }

    /**
     * Does nothing on completion. All handling happens in onMessage.
     */
    @Override
    public void onComplete(int what, boolean refresh) {
    }

    @Override
    public void onMessage(int what, boolean refresh, Message msg) {
        // msg.obj is cast without a check. It is passed to onThemeListLoaded with the refresh
        // flag, even when null.
        ThemeListResult result = (ThemeListResult) msg.obj;
        activity.onThemeListLoaded(result, refresh);
    }
}
