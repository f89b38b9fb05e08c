/*
 * Click handler of the contacts tile's refresh row. It shows a short toast, then starts a
 * RefreshThread that reports to a RefreshHandler built here, and both are given this listener.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;
import android.widget.Toast;

import com.briravia.wp8launcher.R;

class ContactsRefreshClickListener implements View.OnClickListener {
	
	final GenericCellEditor owner;
	
	ContactsRefreshClickListener(GenericCellEditor owner) {
		this.owner = owner;
	}
	
	/**
	 * The Handler is created on the clicking thread, so the worker's messages are delivered back
	 * there.
	 */
	public void onClick(View view) {
		Toast.makeText(owner.context,
				this.owner.activity
						.getString(R.string.refreshing),
				Toast.LENGTH_SHORT).show();
		RefreshHandler handler = new RefreshHandler(this);
		// Nothing here blocks a second click, so each click starts its own thread.
		new RefreshThread(this, handler).start();
	}
}
