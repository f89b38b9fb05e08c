/*
 * Maps pull gestures on the recommended list to page loads, with pull down refreshing and pull up
 * loading more. It also supplies the footer text from the page's nextToken.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.ListView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.PullToRefreshBase;
import com.briravia.wp8launcher.view.PullToRefreshListener;

class ThemeOnlineRefreshListener implements PullToRefreshListener<ListView>{
	final ThemeRecommendListPage page;
	
	ThemeOnlineRefreshListener(ThemeRecommendListPage page){
		this.page = page;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page.loadPage(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page.loadPage(false);
	}

	@Override
	public String getFooterText() {
		
		// The end-of-content text shows only once a token exists and reports no more pages. Before
		// the first load nextToken is null, so there is no footer; with a token whose hasMore() is
		// true, the result is also null.
		return page.nextToken!= null && !page.nextToken.hasMore() ? page.activity.getString(R.string.no_more_content) : null;
	}
}
