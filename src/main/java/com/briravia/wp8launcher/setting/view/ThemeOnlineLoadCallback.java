package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.ThemePageResult;

class ThemeOnlineLoadCallback implements MessageCallback{
	final ThemeRecommendListPage page;
	ThemeOnlineLoadCallback(ThemeRecommendListPage page){
		this.page = page;
	}
	
	@Override
	public void onComplete(int what, boolean isRefresh) {
		
	}

	@Override
	public void onMessage(int what, boolean isRefresh, Message msg) {
		// msg.obj is expected to be a ThemePageResult or null. Note that data comes first in this
		// onDataLoaded.
		ThemePageResult data = (ThemePageResult) msg.obj;
		page.onDataLoaded(data, isRefresh);
	}
}
