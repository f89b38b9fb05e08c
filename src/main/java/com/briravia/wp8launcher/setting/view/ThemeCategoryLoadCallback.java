/*
 * Connects the request framework's MessageCallback to ThemeOnlinePage. Each message's result
 * object and success flag go to onThemeListLoaded, so the page alone decides how to handle
 * failures and empty results.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.data.ThemeListResult;

/**
 * Forwards the request result to the page; message.obj must be a ThemeListResult or null, or the
 * cast throws.
 */
class ThemeCategoryLoadCallback implements MessageCallback
{
	final ThemeOnlinePage page;
	
	ThemeCategoryLoadCallback(ThemeOnlinePage page) {
		this.page = page;
	}

	@Override
	public void onMessage(int what, boolean isSuccess, Message message)
	{
    	ThemeListResult result = (ThemeListResult) message.obj;
    	page.onThemeListLoaded(result, isSuccess);
	}

	/**
	 * Nothing happens when the request starts.
	 */
	@Override
	public void onComplete(int what, boolean isSuccess) {
		
	}
}
