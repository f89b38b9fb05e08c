package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CellConfirmClickListener implements View.OnClickListener {
	final AppCellEditor activity;
	
	CellConfirmClickListener(AppCellEditor act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
        // writeToIntent must fill the intent before setResult, so the caller receives the edited
        // cell with RESULT_OK.
        activity.cell.writeToIntent(intent);
        activity.host.setResult(Activity.RESULT_OK, intent);
        activity.host.finish();
	}
}
