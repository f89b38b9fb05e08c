/*
 * Turns pull gestures on the theme grid into page loads: pulling down calls loadPage(true), and
 * pulling up calls loadPage(false) to fetch the next page.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.GridView;

import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

class ThemeMainRefreshListener implements PullToRefreshListener<GridView>{
	final ThemeMainSortPage page;
	
	ThemeMainRefreshListener(ThemeMainSortPage page){
		this.page = page;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		page.loadPage(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		page.loadPage(false);
	}

	@Override
	public String getFooterText() {
		// With no footer text, this grid never shows an end-of-list message.
		return null;
	}
}
