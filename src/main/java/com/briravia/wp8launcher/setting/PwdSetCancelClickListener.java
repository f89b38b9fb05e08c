/*
 * Closes the password setup screen without saving when cancel is tapped.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class PwdSetCancelClickListener implements View.OnClickListener {
	final PwdSetAct activity;
	
	PwdSetCancelClickListener(PwdSetAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
