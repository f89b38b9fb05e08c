/*
 * Opens LockPwdAct with a plain startActivity, so no result comes back. The password summary is
 * updated only when LockScreenPage.refreshState rereads the stored password.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockPwdAct;

class LockPwdClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockPwdClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, LockPwdAct.class);
        owner.context.startActivity(intent);
    }
}
