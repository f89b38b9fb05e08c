/*
 * Turns drags on its view into a right d-pad press on the search title scroller and consumes every
 * touch event.
 */
package com.briravia.wp8launcher.setting;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	final SearchAct activity;
	
	SearchTouchListener(SearchAct activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.pagerTitleScroll.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
