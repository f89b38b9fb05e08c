/*
 * Runnable that starts a cell's intent through the launcher's startActivitySafely helper. When
 * that helper reports failure, it hands the same CellView to onLaunchFailed so the launcher can
 * react to that cell.
 */
package com.briravia.wp8launcher;

import android.content.Intent;

import com.briravia.wp8launcher.view.CellView;

class LaunchCellTask
    implements Runnable {

    final AnallLauncher launcher;
    final Intent intent;
    final CellView cellView;

    LaunchCellTask(AnallLauncher anallLauncher, Intent intent, CellView cellView) {
        launcher = anallLauncher;
        this.intent = intent;
        this.cellView = cellView;
    }

    public void run() {
        if (!AnallLauncher.startActivitySafely(launcher, launcher, intent, false)) {
            launcher.onLaunchFailed(cellView);
        }
    }
}
