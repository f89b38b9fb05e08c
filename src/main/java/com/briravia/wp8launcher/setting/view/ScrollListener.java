package com.briravia.wp8launcher.setting.view;

import android.widget.AbsListView;

/**
 * Pauses the exposure tracker while the list scrolls and refreshes the visible range once
 * scrolling stops.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	
	final ThemeListPage owner;

	ScrollListener(ThemeListPage page) {
		this.owner = page;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states. Both moving states
		// pause the tracker.
		switch (scrollState) {
		case 0:
			this.owner.updateVisibleRange();
			break;
		case 1:
			this.owner.exposureTracker.pause();
			break;
		case 2:
			this.owner.exposureTracker.pause();
			break;
		}
	}
}
