/*
 * Opens the shared themes screen on the page matching the tapped figure, along with the joined
 * counts string.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;

class ShareTabClickListener implements View.OnClickListener {
	final MyShareAct activity;

	ShareTabClickListener(MyShareAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Either tv_check view selects page 1, either tv_notpass view page 2, and any other id
		// page 0.
		int whichPage = 0;
		switch (v.getId()) {
		case R.id.tv_check_title:
		case R.id.tv_check:
			whichPage = 1;
			break;
		case R.id.tv_notpass_title:
		case R.id.tv_notpass:
			whichPage = 2;
			break;
		default:
			whichPage = 0;
			break;
		}
		Intent intent = new Intent(activity, MyShareThemeAct.class);
		intent.putExtra("which_page", whichPage);
		intent.putExtra("counts", activity.counts);
		activity.startActivity(intent);
	}
}
