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
        // 0x10020000 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_REORDER_TO_FRONT, so an
        // existing lock screen is brought forward.
        intent.addFlags(0x10020000);
        launcher.startActivity(intent);
    }
}
