package com.briravia.wp8launcher.setting;

import android.support.v4.view.ViewPager;
import android.view.View;

class SearchTabPageChangeListener implements ViewPager.OnPageChangeListener {
	final SearchAct activity;
	
	SearchTabPageChangeListener(SearchAct activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// A pageIndex of -1 means no page has been selected yet. The strip scrolls so the
		// selected title sits at the strip's left padding.
		if (state == ViewPager.SCROLL_STATE_IDLE && activity.pageIndex != -1) {
			View mCurrentView = activity.titleLayout.getChildAt(activity.pageIndex);
			int[] location = new int[2];
			mCurrentView.getLocationOnScreen(location);

			activity.pagerTitleScroll.smoothScrollTo(location[0]
					+ activity.pagerTitleScroll.getScrollX()
					- activity.titleLayout.getPaddingLeft(), 0);
			// A redraw is requested 50 ms after the smooth scroll starts.
			activity.titleLayout.postDelayed(new SearchTabScrollRunnable(this),
					50);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
	}
}
