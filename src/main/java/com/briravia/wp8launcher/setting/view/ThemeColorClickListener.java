/*
 * Starts ColorPickerAct for a result, with the theme settings title and the theme colour label as
 * extras. The answer returns to the page's activity under ThemeSettingsPage.THEME_COLOR_REQUEST,
 * so the result handling must check that code.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.ColorPickerAct;

/**
 * Opens the colour picker for the theme colour.
 */
class ThemeColorClickListener implements View.OnClickListener {
	final ThemeSettingsPage page;

	ThemeColorClickListener(ThemeSettingsPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(page.activity, ColorPickerAct.class);
		intent.putExtra("extral_type", 0);
		intent.putExtra("extral_title", page.activity.getString(R.string.theme_settings));
		intent.putExtra("extral_text", page.activity.getString(R.string.theme_color));
		page.activity.startActivityForResult(intent, ThemeSettingsPage.THEME_COLOR_REQUEST);
	}
}
