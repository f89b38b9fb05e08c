/*
 * Builds its own tab row. Each addItem call appends a grey, equally weighted TextView whose click
 * listener receives this bar. setClickedView records the position and recolours every child from
 * the current theme colour.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.settings.AppSettings;

/**
 * A row of tabs. A tap tells the item listener the tab's index; the clicked tab shows in the
 * accent colour, the others grey.
 */
public class MenuBar extends LinearLayout {
	AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Stays -1 until setClickedView runs, which means no tab is chosen yet.
	 */
	private int currentPos = -1;

	public MenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void addItem(String label) {
		TextView item = new TextView(getContext());
		item.setText(label);
		item.setTextSize(24);
		item.setGravity(Gravity.CENTER);
		item.setPadding(0, 16, 0, 16);
		item.setTextColor(Color.GRAY);
		item.setOnClickListener(new MenuBarItemClickListener(this));
		// A width of 0 with weight 1 splits the row evenly among all tabs.
		addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	int indexOfItem(View item) {
		return indexOfChild(item);
	}

	/**
	 * Counts only the children whose visibility is VISIBLE, so INVISIBLE and GONE tabs are left
	 * out.
	 */
	int getVisibleChildCount() {
		int count = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() == VISIBLE)
				count++;
		}
		return count;
	}

	/**
	 * Reads the theme colour again on every call. Every child is cast to TextView, so only views
	 * added through addItem may be children of the bar.
	 */
	public void setClickedView(int position) {
		currentPos = position;
		int accent = new AppSettings(getContext()).getThemeColor();
		for (int i = 0; i < getChildCount(); i++)
			((TextView) getChildAt(i)).setTextColor(i == position ? accent : Color.GRAY);
	}

	public int getCurrentPos() {
		return currentPos;
	}
}
