/*
 * Ties the theme list's scrolling to its image loader: when scrolling stops, the page recomputes
 * its visible range, and while the list moves, loading is paused.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.AbsListView;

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
		// Both moving states pause the image loader.
		switch (scrollState) {
		// Idle is the only state that calls back into the page, so the visible-range work runs
		// once per settled scroll.
		case SCROLL_STATE_IDLE:
			this.owner.updateVisibleRange();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			this.owner.imageLoader.pause();
			break;
		case SCROLL_STATE_FLING:
			this.owner.imageLoader.pause();
			break;
		}
	}
}
