/*
 * Per-cell cache that PaperGridAdapter stores in the cell view's tag. The adapter overwrites
 * paperItem on every bind and hands the holder to PaperImageCallback so a late image can reach the
 * cell.
 */
package com.briravia.wp8launcher.setting.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.PaperItem;

/**
 * The cell views are looked up once at inflation, together with the paper currently bound to the
 * cell.
 */
class PaperGridViewHolder {

	final PaperGridAdapter adapter;
	ImageView screenshot;
	TextView titleText;
	TextView selectedLabel;
	LinearLayout loadingLayout;
	FrameLayout frameLayout;
	ImageView refreshIcon;
	PaperItem paperItem;

	PaperGridViewHolder(PaperGridAdapter adapter) {
		this.adapter = adapter;
	}
}
