/*
 * Pages over the views SearchAct keeps in pageViews, through PageListAdapter.
 */
package com.briravia.wp8launcher.setting;

/**
 * Shows the search screen's link pages in its pager.
 */
class UrlPagerAdapter extends PageListAdapter {
	UrlPagerAdapter(SearchAct activity) {
		super(activity.pageViews);
	}
}
