/*
 * Redraws the search title strip; the page change listener posts it 50 ms after starting the title
 * scroll.
 */
package com.briravia.wp8launcher.setting;

class SearchTabScrollRunnable implements Runnable {
	final SearchTabPageChangeListener listener;
	
	SearchTabScrollRunnable(SearchTabPageChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.titleLayout.invalidate();
	}
}
