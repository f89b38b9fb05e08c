/*
 * Pauses the recommended list's image loader while the list is being dragged or flung. When it
 * stops, it asks the page to prefetch the visible thumbnails, so scrolling does not compete with
 * image decoding.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.AbsListView;

class ThemeOnlineScrollListener implements AbsListView.OnScrollListener{
	final ThemeRecommendListPage page;
	ThemeOnlineScrollListener(final ThemeRecommendListPage page){
		this.page = page;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Fling and touch scroll take the same action, and only the idle state leads to new loads.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			page.imageLoader.pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			page.prefetchVisibleImages();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			page.imageLoader.pause();
			break;
		}
	}
}
