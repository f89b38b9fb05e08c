/*
 * Reacts to the password switch of LockPwdAct. Turning it on starts PwdSetAct for a result with
 * request code 1, and turning it off first asks for the current password.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.SeekButton;
import com.briravia.wp8launcher.setting.view.SeekButtonListener;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class LockPwdSwitchListener implements SeekButtonListener {

    final LockPwdAct activity;

    LockPwdSwitchListener(LockPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekChanged(SeekButton seekButton, boolean isCheck) {
        if (isCheck) {
            Intent intent = new Intent(activity, PwdSetAct.class);
            activity.startActivityForResult(intent, 1);
        } else {
            //关闭密码保护
            activity.pwdSwitch.setState(true);
            // The switch has just been forced back on, so it ends off only after
            // LockPwdConfirmListener accepts the password, and cancelling leaves protection on.
            final AlertDialogBuilder ab = new AlertDialogBuilder(activity);
            ab.setMessage(activity.getString(R.string.lock_input_hit))
                    .setShowInput(true)
                    .setPositiveButton(activity.getString(R.string.ok), new LockPwdConfirmListener(this, ab))
                    .setNegativeButton(activity.getString(R.string.cancel), null);
            // The builder itself is handed to the confirm listener so it can read the typed input
            // when OK is pressed.
            ab.show();
        }
    }

}
