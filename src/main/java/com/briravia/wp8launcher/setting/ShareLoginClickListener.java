package com.briravia.wp8launcher.setting;

import android.view.View;

import com.mgyun.login.util.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

class ShareLoginClickListener implements View.OnClickListener {
	final MyShareAct activity;

	ShareLoginClickListener(MyShareAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// LoginAllFragment is shown only when LoginChecker.check passes for this activity.
		if (LoginChecker.check(activity)) {
			LoginAllFragment.show(activity);
		}
	}
}
