/*
 * Opens SettingDeskItemsAct as an on/off option for smart unlock, starting from the current
 * enabled flag. The result returns through request code 24.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class SmartUnlockClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    SmartUnlockClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 900);
        intent.putExtra("extral_value",
                owner.settingAct.getString(R.string.smart_unlock_text));
        intent.putExtra("extral_value1", 12);
        intent.putExtra("extral_boolean", owner.lockScreenSettings.isSmartUnlockEnabled());
        // LockScreenPage reads code 24 with a default of false, so a result without the boolean
        // extra turns smart unlock off.
        owner.settingAct.startActivityForResult(intent, 24);
    }
}
