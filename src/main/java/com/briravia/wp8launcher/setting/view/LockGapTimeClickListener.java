/*
 * Opens SettingDeskItemsAct as a titled on/off option for the lock gap time. The option starts
 * from the enabled state currently stored in the owning page's lock screen config.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class LockGapTimeClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockGapTimeClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 900);
        intent.putExtra("extral_value",
                owner.settingAct.getString(R.string.lock_gap_time));
        intent.putExtra("extral_value1", 9);
        intent.putExtra("extral_boolean", owner.lockScreenSettings.isGapTimeEnabled());
        // Request code 23 is the one LockScreenPage.onActivityResult reads back to store the
        // choice and update the row summary.
        owner.settingAct.startActivityForResult(intent, 23);
    }
}
