/*
 * Opens FolderAppPickAct with the folder's current state written into the intent. The answer comes
 * back under request code 1, which FolderSettingsView.onActivityResult reads as the new app list.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.FolderAppPickAct;

/**
 * The apps row: the app picker gets the folder and gives it back with the apps chosen.
 */
class FolderAppsClickListener implements View.OnClickListener {
	final FolderSettingsView page;

	FolderAppsClickListener(FolderSettingsView page) {
		this.page = page;
	}

	public void onClick(View v) {
		Intent intent = new Intent(page.activity, FolderAppPickAct.class);
		page.folder.writeToIntent(intent);
		page.activity.startActivityForResult(intent, 1);
	}
}
