/*
 * Writes the checked radio id straight into LauncherPrefs as the app name type. This relies on
 * AppListStyleAct giving its radios ids 1 and 2. It then finishes that screen.
 */
package com.briravia.wp8launcher.setting;

import android.widget.RadioGroup;

import com.briravia.wp8launcher.config.LauncherPrefs;

/**
 * Stores the checked app list style and closes the screen.
 */
class AppListStyleCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AppListStyleAct activity;

	AppListStyleCheckListener(AppListStyleAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		new LauncherPrefs(activity).setAppNameType(checkedId);
		activity.finish();
	}
}
