/*
 * Each title gets its own instance, fixed to that title's index in the pager.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * A tap on a page title turns to that page.
 */
class PageTitleClickListener implements View.OnClickListener {
	final ViewPageAct activity;
	final int position;

	PageTitleClickListener(ViewPageAct activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(position);
	}
}
