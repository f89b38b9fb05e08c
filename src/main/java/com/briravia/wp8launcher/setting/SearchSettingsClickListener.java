/*
 * Launches SettingSearchItemsAct on page 100, with the current mode under item; SearchAct owns
 * searchSetting and reads the reply.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.common.util.ParseUtil;

/**
 * Opens the search tile's settings with its privacy mode, as the tile editor does; the mode comes
 * back to SearchAct as request 1.
 */
class SearchSettingsClickListener implements View.OnClickListener {
	final SearchAct activity;

	SearchSettingsClickListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SettingSearchItemsAct.class);
		intent.putExtra("page", 100);
		// A missing searchSetting counts the same as an empty option.
		String option = activity.searchSetting == null ? null : activity.searchSetting.option;
		// No option yet is item 1, as the tile editor takes it.
		intent.putExtra("item", TextUtils.isEmpty(option) ? 1 : ParseUtil.parseInt(option));
		activity.startActivityForResult(intent, 1);
	}
}
