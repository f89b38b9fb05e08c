/*
 * Holds any Activity and starts ThemeMainAct from it with a plain intent, so screens that link to
 * the theme centre can share this listener.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.ThemeMainAct;

/**
 * Opens the theme centre.
 */
class ThemeCenterClickListener implements View.OnClickListener {
	final Activity activity;

	ThemeCenterClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ThemeMainAct.class));
	}
}
