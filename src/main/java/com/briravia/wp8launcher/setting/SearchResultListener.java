/*
 * Passes each item delivered by the network callback to the search activity to display.
 */
package com.briravia.wp8launcher.setting;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.net.ItemCallback;

class SearchResultListener implements ItemCallback {
	final SearchAct activity;
	
	SearchResultListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoaded(ItemInfo item) {
		activity.showResult(item);
	}
}
