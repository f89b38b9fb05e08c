/*
 * Runnable whose only job is to call the launcher's reload when run.
 */
package com.briravia.wp8launcher;

class ReloadTask
    implements Runnable {

    final AnallLauncher launcher;

    ReloadTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.reload();
    }
}
