/*
 * Opens ColorPickerAct with a type, a title and a prompt text, and waits for request code 17.
 * LockScreenPage.onActivityResult then reads the chosen color int from "extral_value" and its name
 * from "extral_name".
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.ColorPickerAct;

class LockTextColorClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockTextColorClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ColorPickerAct.class);
        intent.putExtra("extral_type", 2);
        intent.putExtra("extral_title",
                owner.settingAct.getString(R.string.lock_screen_settings));
        intent.putExtra("extral_text",
                owner.settingAct.getString(R.string.select_colors));
        owner.settingAct.startActivityForResult(intent, 17);
    }
}
