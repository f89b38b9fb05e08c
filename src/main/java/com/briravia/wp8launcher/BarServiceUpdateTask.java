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
        int i = launcher.launcherSettings.getStatusBarMode();
        boolean flag;
        Intent intent;
        // Bar notifications keep the service alive only when both the notify mode and the notify
        // state equal 1.
        if (launcher.launcherSettings.getBarNotifyMode() == 1 && launcher.launcherSettings.getBarNotifyState() == 1)
            flag = true;
        else
            flag = false;
        intent = new Intent(launcher, BarService.class);
        // Otherwise the service runs in status-bar modes 1 and 3, the same modes NoSearchAct uses.
        if (i != 1 && i != 3 && !flag)
            launcher.stopService(intent);
        else
            launcher.startService(intent);
        AnallLauncher.applyFullScreen(launcher, false);
    }
}
