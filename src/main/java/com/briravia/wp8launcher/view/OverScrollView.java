/*
 * A ScrollView set to over-scroll always, even when its content is shorter than the view.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scroll view of the settings pages; it lets the content be pulled past its ends.
 */
public class OverScrollView extends ScrollView {
	public OverScrollView(Context context) {
		super(context);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}
}
