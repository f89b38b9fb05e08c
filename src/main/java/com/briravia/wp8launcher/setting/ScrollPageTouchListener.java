/*
 * Turns drags on its view into a right d-pad press on the title scroller and consumes every touch
 * event.
 */
package com.briravia.wp8launcher.setting;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

class ScrollPageTouchListener implements View.OnTouchListener {
	
	final ScrollViewPageAct activity;
	
	ScrollPageTouchListener(ScrollViewPageAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.titleScroll.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
