/*
 * Each tap calls the activity's search directly; the engine and the query are read there, not
 * here.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * Searches the typed query with the chosen engine.
 */
class SearchButtonClickListener implements View.OnClickListener {
	final SearchAct activity;

	SearchButtonClickListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.search();
	}
}
