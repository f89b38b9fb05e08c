/*
 * Each page view is created once by its owner and is only attached to or detached from the pager's
 * container, so a page keeps its state while it is off screen.
 */
package com.briravia.wp8launcher.setting;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows the pages of a ViewPageAct, or another list of views, in a pager.
 */
class PageListAdapter extends PagerAdapter {
	final List<View> pages;

	PageListAdapter(ViewPageAct activity) {
		// Keeps a reference to the activity's own list rather than a copy, so getCount reads the
		// list's current size.
		this(activity.pages);
	}

	PageListAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity is the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
