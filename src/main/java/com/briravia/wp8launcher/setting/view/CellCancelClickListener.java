package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.view.View;

class CellCancelClickListener implements View.OnClickListener {
	final AppCellEditor activity;
	
	CellCancelClickListener(AppCellEditor act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v)
	{
		// Finishes without writing the cell, so the caller sees RESULT_CANCELED with no data.
		activity.host.setResult(Activity.RESULT_CANCELED);
        activity.host.finish();
	}
}
