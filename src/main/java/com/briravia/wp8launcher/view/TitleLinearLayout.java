package com.briravia.wp8launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of page titles above the search screen's pages.
 */
public class TitleLinearLayout extends LinearLayout {
	public TitleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
