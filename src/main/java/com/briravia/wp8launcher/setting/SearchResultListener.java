package com.briravia.wp8launcher.setting;

import com.app.common.bean.ItemInfo;
import com.briravia.wp8launcher.callback.ItemCallback;

class SearchResultListener implements ItemCallback {
	final SearchAct activity;
	
	SearchResultListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItem(ItemInfo item) {
		// Each result item is passed straight to SearchAct.showResult.
		activity.showResult(item);
	}
}
