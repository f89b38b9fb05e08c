/*
 * Builds a settings row in code as a vertical stack of a title, a summary and a hidden colour
 * strip. The title's colour follows the stored background mode. The setters fill these views after
 * construction, and setBottomColorView both colours the strip and makes it visible.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.settings.AppSettings;

/**
 * A settings row: a title, a summary under it and, when set, a colour bar under the summary.
 */
public class SettingLinear extends LinearLayout {
	private final TextView titleText;
	private final TextView summaryText;
	private final View colorView;

	public SettingLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The text contrasts with the window colour that the background mode gives.
		boolean dark = new AppSettings(context).getBackgroundMode() != 0;
		titleText = new TextView(context);
		titleText.setTextSize(20);
		titleText.setTextColor(dark ? Color.WHITE : Color.BLACK);
		addView(titleText);
		summaryText = new TextView(context);
		// The summary stays grey in both background modes.
		summaryText.setTextColor(Color.GRAY);
		addView(summaryText);
		colorView = new View(context);
		colorView.setVisibility(GONE);
		// The strip is a fixed 96 x 12 pixels and is not scaled for screen density.
		addView(colorView, new LayoutParams(96, 12));
	}

	/**
	 * The two ids are drawables left and right of the title; 0 is none.
	 */
	public void setTitle(String title, int left, int right) {
		titleText.setText(title);
		titleText.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
	}

	public void setSummary(String summary, int left, int right) {
		summaryText.setText(summary);
		summaryText.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
	}

	public void setBottomColorView(int color) {
		colorView.setBackgroundColor(color);
		colorView.setVisibility(VISIBLE);
	}
}
