/*
 * Runnable that sends the launcher activity broadcast through the launcher, but only while at
 * least one NoSearchAct-based activity is started.
 */
package com.briravia.wp8launcher;

import android.content.Intent;

class ActivityBroadcastTask
    implements Runnable {

    final AnallLauncher launcher;

    ActivityBroadcastTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        if (NoSearchAct.activeCount > 0)
            launcher.sendBroadcast(new Intent("com.anall.activity.launcher"));
    }
}
