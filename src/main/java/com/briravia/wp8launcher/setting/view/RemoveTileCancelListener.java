package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
 * Does nothing. Declining leaves the cell and editor unchanged.
 */
class RemoveTileCancelListener implements View.OnClickListener {

	final RemoveTileClickListener2 owner;
	
	RemoveTileCancelListener(RemoveTileClickListener2 owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {

	}
}
