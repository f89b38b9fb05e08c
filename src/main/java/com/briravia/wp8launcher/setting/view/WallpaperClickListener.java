/*
 * Starts WallpaperPickAct from the page's settings activity, with no extras and no result.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.WallpaperPickAct;

/**
 * The wallpaper row of the theme settings opens the wallpaper screen.
 */
class WallpaperClickListener implements View.OnClickListener {
	final ThemeSettingsPage page;

	WallpaperClickListener(ThemeSettingsPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.activity.startActivity(new Intent(page.activity, WallpaperPickAct.class));
	}
}
