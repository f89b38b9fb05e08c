/*
 * Refreshes contact images off the main thread and reports back through the handler: 1 when
 * ImageUtils reports success, 0 when it reports failure.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Handler;

import com.briravia.wp8launcher.util.ImageUtils;
import com.briravia.wp8launcher.util.PathConfig;

class RefreshThread extends Thread {
	
	private final ContactsRefreshClickListener owner;
	private final Handler handler;
	
	RefreshThread(ContactsRefreshClickListener owner,Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}
	public void run() {
		try {
			String path = PathConfig.getPath("contacts");
			if (ImageUtils.getInstance().refresh(owner.owner.context, path)) {
				this.handler.sendEmptyMessage(1);
			} else {
				this.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(0);
		}
	}
}
