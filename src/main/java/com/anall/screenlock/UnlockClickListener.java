package com.anall.screenlock;

import android.view.View;

/**
 * Unlocks: the lock screen closes.
 */
class UnlockClickListener implements View.OnClickListener {
    final WPLockAct act;

    UnlockClickListener(WPLockAct wpLockAct) {
        act = wpLockAct;
    }

    public void onClick(View view) {
        act.finish();
    }
}
