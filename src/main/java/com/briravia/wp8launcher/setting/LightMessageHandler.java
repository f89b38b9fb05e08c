/*
 * Handles LightAct messages. A what of 100 shows the light again with the activity's timeout, a
 * what of 0 turns the switch on, and other codes are ignored.
 */
package com.briravia.wp8launcher.setting;

import android.os.Handler;
import android.os.Message;

class LightMessageHandler extends Handler {

    final LightAct activity;

    LightMessageHandler(LightAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.showLight(activity.timeout);
        } else if (msg.what == 0) {
            activity.lightSwitch.setChecked(true);
        }
    }

}
