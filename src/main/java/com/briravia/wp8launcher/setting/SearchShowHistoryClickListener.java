/*
 * Holds only the activity; each tap changes the visibility of four views and nothing else, so
 * repeated taps leave the same state.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class SearchShowHistoryClickListener implements View.OnClickListener {
	final SearchAct activity;
	
	SearchShowHistoryClickListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Swaps the tab strip and pager for the search history; nothing in this listener switches
		// back.
		activity.pagerTitleScroll.setVisibility(View.GONE);
		activity.pager.setVisibility(View.GONE);
		activity.titleView.setVisibility(View.VISIBLE);
		activity.listScroll.setVisibility(View.VISIBLE);
	}
}
