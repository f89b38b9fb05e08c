/*
 * Opens SettingDeskItemsAct for the app icon color setting, passing page id 900, a title, the
 * value 20, a label and a flag, and waits for a reply.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class SettingIconClickListener implements View.OnClickListener {

    final AppListSettingsPage page;

    SettingIconClickListener(AppListSettingsPage settings) {
        page = settings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(page.context, SettingDeskItemsAct.class);
        intent.putExtra("PAGE", 900);
        intent.putExtra("extral_value", page.activity.getString(R.string.app_icon_color));
        intent.putExtra("extral_value1", 20);
        intent.putExtra("extral_state", page.activity.getString(R.string.icon_bg_color_same_as_theme));
        // True only when the config's icon color is -1.
        intent.putExtra("extral_boolean", page.config.getIconColor() == -1);
        // Request code 36 lets the activity tell this reply apart in onActivityResult.
        page.activity.startActivityForResult(intent, 36);
    }
}
