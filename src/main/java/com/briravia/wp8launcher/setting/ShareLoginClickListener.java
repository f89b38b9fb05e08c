package com.briravia.wp8launcher.setting;

import android.view.View;

import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

class ShareLoginClickListener implements View.OnClickListener {
	final MyShareAct activity;

	ShareLoginClickListener(MyShareAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The sign-in screen is shown only while nobody is signed in.
		if (!LoginChecker.isLoggedIn(activity)) {
			LoginAllFragment.start(activity);
		}
	}
}
