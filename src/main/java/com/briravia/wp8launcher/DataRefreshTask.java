/*
 * Runnable that reads the tile layout's current index and space and passes both back into the
 * launcher, the index first.
 */
package com.briravia.wp8launcher;

class DataRefreshTask
    implements Runnable {

    final AnallLauncher launcher;

    DataRefreshTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        launcher.applyIndex(launcher.tileLayout.getIndex());
        launcher.refreshSpace(launcher.tileLayout.getSpace());
    }
}
