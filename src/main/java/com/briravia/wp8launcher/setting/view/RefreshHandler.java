/*
 * Runs on the thread whose Looper it was created on and turns the refresh outcome posted by
 * RefreshThread into a toast: code 1 means success, any other code means failure.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.briravia.wp8launcher.R;

class RefreshHandler extends Handler {
	
	final ContactsRefreshClickListener owner;
	
	RefreshHandler(ContactsRefreshClickListener owner) {
		this.owner = owner;
	}
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(owner.owner.context,
					owner.owner.activity
							.getString(R.string.refresh_succeed),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(owner.owner.context,
					owner.owner.activity
							.getString(R.string.refresh_failed),
					Toast.LENGTH_SHORT).show();
		}
	}
}
