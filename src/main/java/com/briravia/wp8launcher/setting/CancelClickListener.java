/*
 * Tap handler that writes an empty string into SearchAct's searchInput and leaves the chosen
 * engine untouched.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * Clears the query field.
 */
class CancelClickListener implements View.OnClickListener {
	final SearchAct activity;

	CancelClickListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
