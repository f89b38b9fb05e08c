/*
 * Runnable that stores an index when it is built and later passes it to the launcher's applyIndex.
 */
package com.briravia.wp8launcher;

class ApplyIndexTask
    implements Runnable {

    final AnallLauncher launcher;
    final int index;

    ApplyIndexTask(AnallLauncher anallLauncher, int index) {
        launcher = anallLauncher;
        this.index = index;
    }

    public void run() {
        launcher.applyIndex(index);
    }
}
