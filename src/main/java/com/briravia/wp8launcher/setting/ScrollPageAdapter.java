/*
 * Feeds a looping pager from a short list of views: a fixed count of 1000 positions maps onto the
 * list by remainder, and each page takes 90% of the pager width.
 */
package com.briravia.wp8launcher.setting;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ScrollPageAdapter extends PagerAdapter {
	final ScrollViewPageAct activity;
	
	public List<View> views;
	
	public ScrollPageAdapter(ScrollViewPageAct activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		// Position p shows views.get(p % views.size()); with 4 views, position 501 shows index 1.
		return 1000;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on a data update and
		// instantiate it again.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}

	@Override
	public float getPageWidth(int position) {
		return 0.9f;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// An empty list makes this remainder throw; a view already attached is returned without
		// being added again, since destroyItem never removes any.
		int realPos = position % views.size();
		View v = views.get(realPos);
		if (v.getParent() == null) {
			((ViewPager) view).addView(v);
		}
		return v;
	}

}
