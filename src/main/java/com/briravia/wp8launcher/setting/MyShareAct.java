/*
 * onCreate wires the user row and the six state views to listeners. onResume starts the share-info
 * request while the user is signed in and needRefresh is set. The request's callback is given this
 * activity, whose fields are where a result can land. Nothing in this class clears needRefresh, so
 * here every resume with a signed-in user asks again.
 */
package com.briravia.wp8launcher.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.request.ShareInfoRequest;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.account.LoginUser;

/**
 * The signed-in user's shares: how many themes were shared and downloaded, and how many passed
 * review, wait for it or were rejected; a tap on a state lists its themes. Counted anew on the
 * way back while the count has not come.
 */
public class MyShareAct extends NoSearchAct {
	/**
	 * The title and count of each review state come in pairs, in the same order as the counts
	 * string; all six views get one shared listener instance.
	 */
	static final int[] TABS = { R.id.tv_pass_title, R.id.tv_pass, R.id.tv_check_title, R.id.tv_check, R.id.tv_notpass_title,
			R.id.tv_notpass };
	boolean needRefresh = true;
	// The counts of the passed, checking and rejected themes: "5,2,1".
	String counts;
	LoginUser user;
	TextView userText;
	TextView shareCountText;
	TextView downloadCountText;
	TextView passedCountText;
	TextView checkingCountText;
	TextView rejectedCountText;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_my_share);
		user = LoginUser.getInstance(this);
		userText = (TextView) findViewById(R.id.tv_user);
		shareCountText = (TextView) findViewById(R.id.tv_share);
		downloadCountText = (TextView) findViewById(R.id.tv_download);
		passedCountText = (TextView) findViewById(R.id.tv_pass);
		checkingCountText = (TextView) findViewById(R.id.tv_check);
		rejectedCountText = (TextView) findViewById(R.id.tv_notpass);
		userText.setOnClickListener(new ShareLoginClickListener(this));
		ShareTabClickListener tabListener = new ShareTabClickListener(this);
		for (int tab : TABS)
			findViewById(tab).setOnClickListener(tabListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the user is signed out, no request is made and the views keep what the layout gives
		// them.
		if (needRefresh && LoginChecker.isLoggedIn(this))
			new ShareInfoRequest(this).setCallback(new ShareInfoCallback(this)).execute();
	}
}
