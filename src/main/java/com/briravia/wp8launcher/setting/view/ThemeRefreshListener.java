/*
 * Sends each pull-to-refresh gesture to loadThemes(true), which reloads categories without showing
 * the loading text. The refresh label it reports is null.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.ListView;

import com.briravia.wp8launcher.view.OnRefreshListener;
import com.briravia.wp8launcher.view.PullToRefreshBase;

class ThemeRefreshListener implements OnRefreshListener<ListView> {
	final ThemeOnlinePage page;
	
	ThemeRefreshListener(ThemeOnlinePage page) {
		this.page = page;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page.loadThemes(true);
	}

	@Override
	public String getRefreshLabel() {
		return null;
	}
}
