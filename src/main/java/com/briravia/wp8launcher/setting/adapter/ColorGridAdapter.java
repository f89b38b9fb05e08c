/*
 * Lays out the preset colours from ColorItem.getColor as cells 160 pixels high across the column
 * width. White text marks the cell whose colour equals the theme colour given at construction.
 */
package com.briravia.wp8launcher.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.ColorItem;

import java.util.ArrayList;

/**
 * The grid of preset colours: each a square of its colour; the one equal to the theme colour
 * carries a mark.
 */
public class ColorGridAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<ColorItem> colors;
	private final int themeColor;

	public ColorGridAdapter(Context context, ArrayList<ColorItem> colors, int themeColor) {
		this.context = context;
		this.colors = colors;
		this.themeColor = themeColor;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 160));
			view.setTextColor(Color.WHITE);
		}
		int color = colors.get(position).getColor();
		view.setBackgroundColor(color);
		// Colours must match exactly, alpha included; every other cell gets empty text, so a
		// recycled cell drops an old mark.
		view.setText(color == themeColor ? "\u2713" : "");
		return view;
	}
}
