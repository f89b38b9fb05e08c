/*
 * Enter is consumed on both the down and the up event, so nothing else handles it. The search runs
 * only on the up event, which gives one search per press. Other keys are passed on.
 */
package com.briravia.wp8launcher.setting;

import android.view.KeyEvent;
import android.view.View;

/**
 * The Enter key of the query field searches, once, when it is released.
 */
class SearchInputKeyListener implements View.OnKeyListener {
	final SearchAct activity;

	SearchInputKeyListener(SearchAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			activity.search();
		return true;
	}
}
