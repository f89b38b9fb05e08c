/*
 * Starts the hidden-app password activity for a result under request code 2, with the folder
 * settings page's activity as both the context and the caller.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.HiddenAppPwdAct;

/**
 * The hidden apps' password row: the password screen sets one while none is stored.
 */
class HiddenAppsPwdClickListener implements View.OnClickListener {
	final FolderSettingsView page;

	HiddenAppsPwdClickListener(FolderSettingsView page) {
		this.page = page;
	}

	public void onClick(View v) {
		page.activity.startActivityForResult(new Intent(page.activity, HiddenAppPwdAct.class), 2);
	}
}
