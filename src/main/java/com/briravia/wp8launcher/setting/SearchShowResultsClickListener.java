package com.briravia.wp8launcher.setting;

import android.view.View;

class SearchShowResultsClickListener implements View.OnClickListener {
	final SearchAct activity;
	
	SearchShowResultsClickListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Swaps the tab strip and pager for the result list; nothing in this listener switches
		// back.
		activity.pagerTitleScroll.setVisibility(View.GONE);
		activity.pager.setVisibility(View.GONE);
		activity.titleView.setVisibility(View.VISIBLE);
		activity.listScroll.setVisibility(View.VISIBLE);
	}
}
