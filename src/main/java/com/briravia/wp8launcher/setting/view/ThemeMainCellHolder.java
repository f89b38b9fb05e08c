/*
 * Holder that ThemeMainAdapter creates for each inflated cell. It is handed to
 * ThemeMainImageCallback, which fades the loaded screenshot into screenshotView.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for one theme cell, stored in the cell's tag so recycling skips findViewById.
 */
class ThemeMainCellHolder {
	final ThemeMainAdapter adapter;
	LinearLayout loadingView;
	FrameLayout screenshotFrame;
	ImageView screenshotView;
	TextView titleView;
	TextView downloadsView;

	ThemeMainCellHolder(final ThemeMainAdapter adapter) {
		this.adapter = adapter;
	}
}
