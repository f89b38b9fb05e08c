/*
 * Shows SearchAct's shared popupWindow below the tapped view. EngineTypeClickListener dismisses
 * the same popup once an engine is chosen.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * Opens the popup of engines under the engine button.
 */
class EngineLayoutClickListener implements View.OnClickListener {
	final SearchAct activity;

	EngineLayoutClickListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.showAsDropDown(v);
	}
}
