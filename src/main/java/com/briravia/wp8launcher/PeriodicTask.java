/*
 * Runnable that runs the launcher's periodic check and then posts the launcher's periodicTask
 * field again, so the check keeps repeating on the launcher's handler.
 */
package com.briravia.wp8launcher;

import android.text.format.DateUtils;

class PeriodicTask
    implements Runnable {

    final AnallLauncher launcher;

    PeriodicTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.runPeriodicCheck();
        // Schedules itself again every hour.
        launcher.handler.postDelayed(launcher.periodicTask, DateUtils.HOUR_IN_MILLIS);
    }
}
