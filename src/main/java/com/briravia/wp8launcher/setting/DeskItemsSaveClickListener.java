/*
 * Save button handler. All the work is in SettingDeskItemsAct.saveAndFinish, which is called once
 * per tap.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * Returns the values of the value screen to its caller.
 */
class DeskItemsSaveClickListener implements View.OnClickListener {
	final SettingDeskItemsAct activity;

	DeskItemsSaveClickListener(SettingDeskItemsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveAndFinish();
	}
}
