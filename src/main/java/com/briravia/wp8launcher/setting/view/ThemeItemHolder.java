/*
 * Caches the views of one theme list row so a recycled row skips findViewById; the adapter stores
 * the holder as the row's tag.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ThemeItemHolder {
	FrameLayout frame;
	TextView label;
	LinearLayout loadingLayout;
	ImageView screenShot;
	final ThemeListAdapter adapter;
	
	ThemeItemHolder(ThemeListAdapter adapter) {
		this.adapter = adapter;
	}
}
