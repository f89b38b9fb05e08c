/*
 * Runnable that reads the tile layout's current space and passes it to the launcher's
 * refreshSpace, leaving the index alone.
 */
package com.briravia.wp8launcher;

class SpaceRefreshTask
    implements Runnable {

    final AnallLauncher launcher;

    SpaceRefreshTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.refreshSpace(launcher.tileLayout.getSpace());
    }
}
