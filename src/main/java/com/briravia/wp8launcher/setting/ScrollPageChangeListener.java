package com.briravia.wp8launcher.setting;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * Keeps the title and indicator in step with a 1000-position pager that cycles through pageList.
 * Pages are 0.9 of the pager width.
 */
class ScrollPageChangeListener implements ViewPager.OnPageChangeListener {
	final ScrollViewPageAct activity;
	
	/**
	 * currentPage is derived from scrollX in onPageScrolled, not from selection.
	 */
	private int currentPage;
	private int pageIndex;
	
	private boolean jumping;
	private int selectedPage;
	private int lastSelectedPage;
	
	ScrollPageChangeListener(ScrollViewPageAct activity) {
		this.activity = activity;
		currentPage = activity.startPage;
		pageIndex = activity.startPage;
		jumping = false;
		selectedPage = -1;
		lastSelectedPage = -1;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once settled, the last selected position is reduced modulo the list size and
			// reported, and a wrap snap lets the indicator follow the scroll again. SETTLING comes
			// before the new page is selected.
			jumping = false;
			if (lastSelectedPage != -1) {
				activity.onPageSettled(activity.pageList.get(lastSelectedPage
						% activity.pageList.size()));
			}
		}
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		int curMiddleScrollX = (int) (activity.viewPager
				.getScrollX() - (currentPage % activity.pageList
				.size()) * activity.pageWidth * 0.9);
		// Maps the scroll offset onto the indicator's spare width. This needs at least two pager
		// children, because one child makes the divisor zero.
		int mileage = curMiddleScrollX
				* (activity.indicatorBar.getWidth() - activity.pageWidth)
				/ ((activity.viewPager.getChildCount() - 1) * activity.pageWidth);
		// While a finger drags, the indicator follows the scroll directly.
		if (activity.touchAction == MotionEvent.ACTION_MOVE) {
			activity.indicatorScroll.scrollTo(mileage, 0);
		} else if (!jumping) {
			// Moving forward onto the first list item snaps the title and indicator to the start.
			// jumping holds the snap until the scroll settles.
			if (selectedPage != -1
					&& selectedPage - currentPage > 0
					&& selectedPage % activity.pageList.size() == 0) {
				selectedPage = -1;
				jumping = true;
				activity.titleScroll.scrollTo(0, 0);
				activity.indicatorScroll.scrollTo(0, 0);
			} else if (selectedPage != -1
					&& selectedPage - currentPage < 0
					&& selectedPage % activity.pageList.size() == activity.pageList
							.size() - 1) {
				selectedPage = -1;
				jumping = true;
				activity.indicatorScroll.scrollTo(activity.indicatorBar.getWidth()
						- activity.pageWidth, 0);
			} else {
				activity.indicatorScroll.scrollTo(mileage, 0);
			}
		}

		pageIndex = position;

		// 当前的scrollX与正中页的距离，两边分别为-a +a(a>=0)
		double relativeScrollXWithPageMiddle = activity.viewPager
				.getScrollX() - activity.pageWidth * 0.9
				* (pageIndex - 500);

		// 500 is the middle of ScrollPageAdapter's 1000 positions. Within 1 px of a page edge
		// counts as on that page; anything between keeps currentPage. With pageWidth 100 the step
		// is 90, so 89.5 gives pageIndex + 1.
		if (relativeScrollXWithPageMiddle > 0) {
			if (relativeScrollXWithPageMiddle <= 1) {
				currentPage = pageIndex;
			} else if (relativeScrollXWithPageMiddle >= activity.pageWidth
					* 0.9 - 1) {
				currentPage = pageIndex + 1;
			}
		} else {
			if (relativeScrollXWithPageMiddle >= -1) {
				currentPage = pageIndex;
			} else if (relativeScrollXWithPageMiddle <= 1
					- activity.pageWidth * 0.9) {
				currentPage = pageIndex - 1;
			}
		}
	}
	@Override
	public void onPageSelected(int position) {
		// selectedPage is cleared by the next wrap snap, while lastSelectedPage is kept for the
		// settle report.
		selectedPage = position;
		activity.updateTitle(activity.pageList.get(position
				% activity.pageList.size()));// 更新每页都有的标题
		lastSelectedPage = position;
	}
}
