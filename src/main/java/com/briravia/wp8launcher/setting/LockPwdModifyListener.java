/*
 * Opens PwdSetAct in modify mode via the extral_modify flag. It uses request code 2, which lets
 * LockPwdAct tell this result apart from the enable request, which uses 1.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

class LockPwdModifyListener implements View.OnClickListener {

    final LockPwdAct activity;

    LockPwdModifyListener(LockPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PwdSetAct.class);
        intent.putExtra("extral_modify", true);
        activity.startActivityForResult(intent, 2);
    }
}
