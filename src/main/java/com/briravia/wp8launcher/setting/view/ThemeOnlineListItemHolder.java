/*
 * A plain holder for a theme cell's views, filled in by its adapter; each field stays null until
 * the adapter sets it.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one theme cell, found once per inflated view.
 */
class ThemeOnlineListItemHolder{
	/**
	 * The adapter that built this holder.
	 */
	final ThemeOnlineListAdapter host;
	LinearLayout loadingView;
	FrameLayout screenshotFrame;
	ImageView screenshotView;
	TextView titleView;
	TextView downloadsView;
	
	ThemeOnlineListItemHolder(final ThemeOnlineListAdapter host){
		this.host = host;
	}
}
