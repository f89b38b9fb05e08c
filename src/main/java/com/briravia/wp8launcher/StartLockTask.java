/*
 * Runnable that starts WPLockAct from the launcher with the new-task and reorder-to-front flags
 * set on the intent.
 */
package com.briravia.wp8launcher;

import android.content.Intent;

import com.anall.screenlock.WPLockAct;

class StartLockTask
    implements Runnable {

    final AnallLauncher launcher;

    StartLockTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        Intent intent = new Intent(launcher, WPLockAct.class);
        // An existing lock screen is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launcher.startActivity(intent);
    }
}
