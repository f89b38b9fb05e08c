/*
 * Forwards each newly selected position to ViewPageAct: first to mark the title, then as the page
 * view taken from the shared pages list. Scroll events are ignored.
 */
package com.briravia.wp8launcher.setting;

import android.support.v4.view.ViewPager;

/**
 * Marks the title of the page the pager settles on.
 */
class PageTitleChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPageAct activity;

	PageTitleChangeListener(ViewPageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTitle(position);
		activity.onViewSelected(activity.pages.get(position));
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
