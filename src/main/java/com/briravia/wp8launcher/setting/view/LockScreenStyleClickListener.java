/*
 * Opens LockScreenStyleAct without expecting a result. The style summary changes only when
 * LockScreenPage.refreshState next finds a stored style number different from the one last shown.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenStyleAct;

class LockScreenStyleClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockScreenStyleClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, LockScreenStyleAct.class);
        owner.context.startActivity(intent);
    }
}
