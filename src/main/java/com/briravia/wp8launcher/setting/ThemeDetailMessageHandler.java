package com.briravia.wp8launcher.setting;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.ShareResult;

class ThemeDetailMessageHandler implements MessageCallback{
    final ThemeDetailAct activity;
    ThemeDetailMessageHandler(ThemeDetailAct act) {
        activity = act;
    }

    /**
     * Does nothing on completion.
     */
    @Override
    public void onComplete(int what, boolean refresh) {
    }

    @Override
    public void onMessage(int what, boolean refresh, Message msg) {
        // msg.obj is cast to ShareResult without a check and passed with the refresh flag.
        activity.onThemeLoaded((ShareResult) msg.obj, refresh);
    }
}
