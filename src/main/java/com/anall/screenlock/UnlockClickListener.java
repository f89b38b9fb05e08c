/*
 * Passes the unlock button's click to WPLockAct.unlock, which checks the password and decides
 * whether to close.
 */
package com.anall.screenlock;

import android.view.View;

/**
 * Unlocks: the lock screen closes, once the password is right.
 */
class UnlockClickListener implements View.OnClickListener {
    final WPLockAct act;

    UnlockClickListener(WPLockAct wpLockAct) {
        act = wpLockAct;
    }

    public void onClick(View view) {
        act.unlock();
    }
}
