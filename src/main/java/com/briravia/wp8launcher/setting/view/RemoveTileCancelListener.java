/*
 * Cancel listener for tile removal that keeps a reference to its owner; its click handler performs
 * no action.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class RemoveTileCancelListener implements View.OnClickListener {

	final GenericRemoveTileClickListener owner;
	
	RemoveTileCancelListener(GenericRemoveTileClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(View view) {

	}
}
