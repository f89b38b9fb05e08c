/*
 * Hands the save tap to the password setup activity, which does the saving.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class PwdSetSaveClickListener implements View.OnClickListener {
	final PwdSetAct activity;
	
	PwdSetSaveClickListener(PwdSetAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.savePassword();
	}
}
