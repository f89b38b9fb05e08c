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
    public void onComplete(int cmd, boolean success) {
    }

    @Override
    public void onMessage(int cmd, boolean success, Message msg) {
        // msg.obj is cast to ShareResult without a check and passed with the success flag.
        activity.onThemeLoaded((ShareResult) msg.obj, success);
    }
}
