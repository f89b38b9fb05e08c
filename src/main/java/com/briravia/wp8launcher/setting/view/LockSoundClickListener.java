/*
 * Opens LockSoundPickerAct for result with request code 22, which LockScreenPage.onActivityResult
 * accepts as handled. The sound summary is rebuilt from the config by refreshState.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockSoundPickerAct;

class LockSoundClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockSoundClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, LockSoundPickerAct.class);
        owner.settingAct.startActivityForResult(intent, 22);
    }
}
