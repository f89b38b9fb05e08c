/*
 * Runnable that starts or stops the status bar service according to the launcher's current
 * settings, and then reapplies the launcher's full-screen state.
 */
package com.briravia.wp8launcher;

import android.content.Intent;

import com.anall.statusbar.BarService;

class BarServiceUpdateTask
    implements Runnable {

    final AnallLauncher launcher;

    BarServiceUpdateTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        int mode = launcher.launcherSettings.getStatusBarMode();
        // The service keeps running for status bar modes 1 and 3, or when bar notify mode and
        // state are both 1. For example, mode 2 with notify state 0 stops it.
        boolean notifying = launcher.launcherSettings.getBarNotifyMode() == 1 && launcher.launcherSettings.getBarNotifyState() == 1;
        Intent intent = new Intent(launcher, BarService.class);
        if (mode != 1 && mode != 3 && !notifying)
            launcher.stopService(intent);
        else
            launcher.startService(intent);
        AnallLauncher.applyFullScreen(launcher, false);
    }
}
