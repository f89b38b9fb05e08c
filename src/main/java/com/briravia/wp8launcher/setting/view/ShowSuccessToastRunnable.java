/*
 * Shows the refresh-succeeded toast using the context and activity of the refresh listener's
 * owner; as a Runnable it can be posted to the UI thread.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.Toast;

import com.briravia.wp8launcher.R;

class ShowSuccessToastRunnable implements Runnable {
	
	final RefreshClickListener owner;
	
	ShowSuccessToastRunnable(RefreshClickListener owner) {
		this.owner = owner;
	}
	public void run() {
		Toast.makeText(
					owner.owner.context,
					owner.owner.activity.getString(R.string.refresh_succeed),
					300).show();
	}
}
