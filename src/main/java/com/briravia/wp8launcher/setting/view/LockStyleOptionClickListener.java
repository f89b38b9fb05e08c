/*
 * Opens SettingDeskItemsAct as an on/off option for the lock style mode. Request code 20 lets
 * LockScreenPage.onActivityResult store the answer in AppSettings as 1 or 0.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class LockStyleOptionClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockStyleOptionClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 900);
        intent.putExtra("extral_value", owner.settingAct
                .getString(R.string.wp8_lock_style));
        intent.putExtra("extral_value1", 10);
        // Mode 1 maps to checked; any other stored mode, including 0, starts the option unchecked.
        intent.putExtra("extral_boolean", owner.lockPrefs.getLockStyleMode() == 1);
        owner.settingAct.startActivityForResult(intent, 20);
    }
}
