package com.briravia.wp8launcher;

class DataRefreshTask
    implements Runnable {

    final AnallLauncher launcher;

    DataRefreshTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        // The index is applied before the space refresh. This covers ApplyIndexTask and
        // SpaceRefreshTask in one pass.
        int i = launcher.tileLayout.getIndex();
        launcher.applyIndex(i);
        int j = launcher.tileLayout.getSpace();
        launcher.refreshSpace(j);
    }
}
