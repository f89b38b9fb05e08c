package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.AppPickAct;

/**
 * Same launch as the binding_app case in CellEditClickListener; request code 2 and the
 * extral_short_cut mapping must stay in step.
 */
class BindAppClickListener implements View.OnClickListener {
	final AppCellEditor activity;
	
	BindAppClickListener(AppCellEditor act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, AppPickAct.class);
        intent.putExtra("extral_text", activity.host.getString(R.string.binding_app_title));
        intent.putExtra("extral_short_cut", activity.settings.getShortcutMode() == 0 ? 
        		2 : 1);
        activity.host.startActivityForResult(intent, 2);
	}
}
