/*
 * Builds one page that lists the tile sizes as grey blocks drawn to scale, with the current one
 * highlighted. Each block is tagged with its size for SizePickClickListener. The sizes are sorted
 * by SizeItemComparator before layout.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks a tile's size, drawn to scale; the size the tile has ("extral_info") is in the theme
 * colour. A size is its width in tiles times 10 plus its height.
 */
public class SizePickAct extends ViewPageAct {
	// Group 0 the square sizes, 1 the wide one.
	private static final int[][] SIZES = { { 1, 42 }, { 0, 22 }, { 0, 11 } };

	@Override
	protected void initView() {
		titleView.setText(R.string.facade_settings);
		// Without the extra, 22 is taken as the current size.
		int current = getIntent().getIntExtra("extral_info", 22);
		ArrayList<SizeItem> items = new ArrayList<SizeItem>();
		for (int[] size : SIZES)
			items.add(new SizeItem(this, size[0], size[1]));
		Collections.sort(items, new SizeItemComparator(this));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 16, 32, 16);
		// One unit is half of tile_size, so size 42 with a tile_size of 200 px gives a block 400
		// px wide and 200 px high.
		int unit = getResources().getDimensionPixelSize(R.dimen.tile_size) / 2;
		for (SizeItem item : items) {
			TextView view = new TextView(this);
			view.setText(getString(R.string.tile_size_format, item.size / 10, item.size % 10));
			view.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			view.setTextColor(Color.WHITE);
			view.setBackgroundColor(item.size == current ? getThemeColor() : Color.GRAY);
			// The size rides on the view's tag, where a click handler can read it back.
			view.setTag(item.size);
			view.setOnClickListener(new SizePickClickListener(this));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unit * (item.size / 10), unit * (item.size % 10));
			params.setMargins(0, 16, 0, 16);
			layout.addView(view, params);
		}
		addPage(getString(R.string.tile_size), layout);
	}
}
