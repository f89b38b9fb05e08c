/*
 * Opens settings page 150 for a result under request code 37, passing the page's horizontal and
 * vertical values, each taken away from 100.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class DeskItemsClickListener implements View.OnClickListener
{	
	final AppListSettingsPage page;
	
	DeskItemsClickListener(AppListSettingsPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(page.context, SettingDeskItemsAct.class);
		intent.putExtra("PAGE", 150);
		// Each value is sent as 100 minus the stored value: a stored horizontal value of 30 goes
		// out as 70.
		intent.putExtra("extral_value", 100 - page.config.getHorizontalValue());
		intent.putExtra("extral_value1", 100 - page.config.getVerticalValue());
		intent.putExtra("special_id", 1);
		page.activity.startActivityForResult(intent, 37);
	}
}
