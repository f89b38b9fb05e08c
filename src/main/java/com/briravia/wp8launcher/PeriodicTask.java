package com.briravia.wp8launcher;

class PeriodicTask
    implements Runnable {

    final AnallLauncher launcher;

    PeriodicTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.runPeriodicCheck();
        // Schedules itself again every 0x36ee80 ms, which is 3,600,000 ms or one hour.
        launcher.handler.postDelayed(launcher.periodicTask, 0x36ee80L);
    }
}
