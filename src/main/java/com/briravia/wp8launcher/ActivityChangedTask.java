/*
 * Runnable that sends the activity-changed broadcast through the launcher every time it runs,
 * without checking how many activities are started.
 */
package com.briravia.wp8launcher;

import android.content.Intent;

class ActivityChangedTask
    implements Runnable {

    final AnallLauncher launcher;

    ActivityChangedTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.sendBroadcast(new Intent("com.anall.launcher.activity.changed"));
    }
}
