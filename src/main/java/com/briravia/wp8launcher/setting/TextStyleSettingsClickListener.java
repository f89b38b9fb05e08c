/*
 * Opens the desk-items settings page at page 800, passing the current text-art value, and waits
 * for the answer under request code 2.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

class TextStyleSettingsClickListener implements View.OnClickListener {
    final TextStylePickAct activity;
    TextStyleSettingsClickListener(TextStylePickAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 800);
        intent.putExtra("extral_value", activity.textArtValue);
        activity.startActivityForResult(intent, 2);
    }
}
