/*
 * Holds the activity and calls applyStyle on each tap; applyStyle stores the settled style and
 * closes the screen.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * The app bar's apply button: the carousel's style becomes the lock screen's.
 */
class ScrollPageApplyClickListener implements View.OnClickListener {
	final ScrollViewPageAct activity;

	ScrollPageApplyClickListener(ScrollViewPageAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.applyStyle();
	}
}
