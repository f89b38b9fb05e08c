/*
 * Builds the intent for one toggle row. The title is looked up by request code, and the switch
 * starts on when getOption returns 1. ThemeSettingsPage.onActivityResult later reads the answer.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

/**
 * Opens the shared on/off screen for one row of the theme page; the answer returns under the
 * row's request code.
 */
class ThemeOptionClickListener implements View.OnClickListener {
	final ThemeSettingsPage page;
	final int requestCode;

	ThemeOptionClickListener(ThemeSettingsPage page, int requestCode) {
		this.page = page;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(page.activity, SettingDeskItemsAct.class);
		intent.putExtra("PAGE", 900);
		// requestCode minus 40 indexes TITLES, so only codes 40 to 44 are in range; for example,
		// 41 gives the background title.
		intent.putExtra("extral_value", page.activity.getString(ThemeSettingsPage.TITLES[requestCode - 40]));
		intent.putExtra("extral_value1", requestCode);
		intent.putExtra("extral_boolean", page.getOption(requestCode) == 1);
		page.activity.startActivityForResult(intent, requestCode);
	}
}
