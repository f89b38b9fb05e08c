/*
 * Click handler for the online themes page. It uses a plain startActivity, so no result comes back
 * to the page.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.ThemeOnlineListAct;

/**
 * Opens ThemeOnlineListAct in search mode with only extral_search set, and no titles or URLs.
 */
class OpenSearchClickListener implements View.OnClickListener
{
	final ThemeOnlinePage page;
	
	OpenSearchClickListener(ThemeOnlinePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(page.activity, ThemeOnlineListAct.class);
		intent.putExtra("extral_search", true);
		page.activity.startActivity(intent);
	}
}
