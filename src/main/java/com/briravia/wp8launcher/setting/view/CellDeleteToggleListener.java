package com.briravia.wp8launcher.setting.view;

import android.view.View;

class CellDeleteToggleListener implements View.OnClickListener {
	final AppCellEditor activity;
	
	CellDeleteToggleListener(AppCellEditor act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v)
	{
		// Only when the extra equals 0 does a click toggle the delete panel; a missing extra (-1)
		// or any other value always hides it.
		int create_type = activity.host.getIntent().getIntExtra("cell_delete_or_not", -1);
		if(create_type != 0){
			activity.deletePanel.setVisibility(View.GONE);
		}else{
			if(activity.deletePanel.getVisibility() == View.GONE ){
				activity.deletePanel.setVisibility(View.VISIBLE);
			}else{
				activity.deletePanel.setVisibility(View.GONE);
			}
		}
	}
}
