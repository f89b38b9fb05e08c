/*
 * Handles OK in the dialog that LockPwdSwitchListener shows before turning password protection
 * off.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class LockPwdConfirmListener implements View.OnClickListener {

    final LockPwdSwitchListener parent;
    final AlertDialogBuilder dialog;

    LockPwdConfirmListener(LockPwdSwitchListener parent, AlertDialogBuilder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pwd = dialog.getInputText();
        // Protection is removed only when the typed text is non-empty and equals the stored
        // password. The stored password is then cleared, the switch is set off and locking is
        // disabled.
        if (!TextUtils.isEmpty(pwd) && pwd.equals(parent.activity.pwdHelper.getPassword())) {//验证旧密码
            parent.activity.pwdHelper.setPassword("");
            parent.activity.pwdSwitch.setState(false);
            parent.activity.setLockEnabled(false);
        } else {
            // On wrong or empty input a second dialog reports the error, and the switch stays on
            // as it was set before the dialog opened.
            new AlertDialogBuilder(parent.activity).setMessage(parent.activity.getString(R.string.pwd_current_error))
                    .setNegativeButton(parent.activity.getString(R.string.lock_pop_colse), null).show();
        }
    }
}
