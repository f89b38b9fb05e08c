/*
 * Keeps the tab strip in step with swipes in the page set pager by clicking the matching tab.
 */
package com.briravia.wp8launcher.setting;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageSetPageChangeListener implements ViewPager.OnPageChangeListener {
	final PageSetAct activity;
	
	PageSetPageChangeListener(PageSetAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pageIndex) {
		// The click is skipped when the tab strip already holds this position, and when the child
		// is missing or disabled.
		if (pageIndex != activity.tabLayout.getCurrentPos()) {
			View v = activity.tabLayout.getChildAt(pageIndex);
			if (v != null && v.isEnabled()) {
				v.performClick();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
