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
class PaperViewHolder2 {

	final PaperAdapter2 adapter;
	ImageView screenshot;
	TextView titleText;
	TextView selectedLabel;
	LinearLayout loadingLayout;
	FrameLayout frameLayout;
	ImageView refreshIcon;
	PaperItem paperItem;

	PaperViewHolder2(PaperAdapter2 adapter) {
		this.adapter = adapter;
	}
}
