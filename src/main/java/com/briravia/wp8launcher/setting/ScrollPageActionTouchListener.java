/*
 * Records the latest touch action on the activity, where the page change listener reads it to tell
 * drags apart from other scrolling.
 */
package com.briravia.wp8launcher.setting;

import android.view.MotionEvent;
import android.view.View;

class ScrollPageActionTouchListener implements View.OnTouchListener {
	final ScrollViewPageAct activity;
	
	ScrollPageActionTouchListener(ScrollViewPageAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.touchAction = event.getAction();
		// Returning false lets the pager still handle the touch.
		return false;
	}
}
