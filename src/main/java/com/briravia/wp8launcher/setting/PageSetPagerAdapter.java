package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class PageSetPagerAdapter extends PagerAdapter {
	final PageSetAct activity;
	/**
	 * Position i always maps to views.get(i). Since destroyItem removes the view at the same index
	 * that instantiateItem added, the list must not be reordered while pages are attached. It holds
	 * the activity's pages, so they must be built before the adapter.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	
	public PageSetPagerAdapter(PageSetAct activity, Context context) {
		this.activity = activity;
		views.addAll(activity.pages);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewGroup) view).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		View v = views.get(position);
		((ViewPager) view).addView(v);
		return v;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
