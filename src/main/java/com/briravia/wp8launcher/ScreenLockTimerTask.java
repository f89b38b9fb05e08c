package com.briravia.wp8launcher;

class ScreenLockTimerTask
    implements Runnable {

    final AnallLauncher launcher;

    ScreenLockTimerTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        long l = System.currentTimeMillis();
        long l1 = launcher.launcherSettings.getFirstRunTime();
        // A stored 0 means no first run was recorded yet, so the current time becomes the first
        // run.
        if (l1 == 0L) {
            launcher.launcherSettings.setFirstRunTime(l);
            l1 = l;
        }
        // check the license once half an hour (0x1b7740 ms) has passed since the first run
        if (launcher.launcherSettings.getLicenseState() == 1 && l - l1 > 0x1b7740L)
            launcher.licenseChecker.checkAccess(launcher.licenseCheckerCallback);
    }
}
