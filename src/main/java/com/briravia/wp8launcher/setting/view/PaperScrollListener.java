/*
 * Keeps image loading off while the grid moves: touch scrolling and flinging pause the page's
 * image loader, and coming to rest loads images for the visible range and resumes the loader.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.AbsListView;

class PaperScrollListener implements AbsListView.OnScrollListener {

	final PaperGridPage owner;

	PaperScrollListener(PaperGridPage owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			owner.loadVisibleImages();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			owner.imageLoader.pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			owner.imageLoader.pause();
			break;
		}
	}
}
