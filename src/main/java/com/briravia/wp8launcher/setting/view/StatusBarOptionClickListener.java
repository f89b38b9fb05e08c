/*
 * Opens SettingDeskItemsAct as an on/off option for showing the status bar on the lock screen,
 * with request code 21 for the result.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class StatusBarOptionClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    StatusBarOptionClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 900);
        intent.putExtra("extral_value",
                owner.settingAct.getString(R.string.is_show_lock_statusbar));
        intent.putExtra("extral_value1", 11);
        // State 1 means shown; any other value starts unchecked. LockScreenPage writes back 1 or
        // 0.
        intent.putExtra("extral_boolean", owner.lockScreenSettings.getStatusBarState() == 1);
        owner.settingAct.startActivityForResult(intent, 21);
    }
}
