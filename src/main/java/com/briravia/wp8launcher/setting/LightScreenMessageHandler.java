/*
 * Finishes LightScreenAct when a message with what 101 arrives. Every other message is ignored.
 */
package com.briravia.wp8launcher.setting;

import android.os.Handler;
import android.os.Message;

class LightScreenMessageHandler extends Handler {

    final LightScreenAct activity;

    LightScreenMessageHandler(LightScreenAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            activity.finish();
        }
    }

}
