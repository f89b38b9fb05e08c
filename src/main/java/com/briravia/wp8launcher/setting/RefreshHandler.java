/*
 * Polls itself: each message 100 redraws the view and, unless the download state is 8, posts the
 * next message. One send therefore starts a loop that ends when the state reaches 8 or theme is
 * null.
 */
package com.briravia.wp8launcher.setting;

import android.os.Handler;
import android.os.Message;

import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.setting.view.ContentPage;

/**
 * Message 100: shows the theme download's progress on the current page and its menu, and asks
 * again in 2 s until the download is done.
 */
class RefreshHandler extends Handler {
	final ThemeDetailAct activity;

	RefreshHandler(ThemeDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 100 || activity.theme == null)
			return;
		activity.rebuildMenu();
		// Only the tab whose view is the one shown is refreshed.
		for (ContentPage page : activity.tabs)
			if (page.getView() == activity.currentView)
				page.refreshState();
		if (DownloadManager.getInstance(activity).getState(activity.theme.downloadUrl) != 8)
			sendEmptyMessageDelayed(100, 2000L);
	}
}
