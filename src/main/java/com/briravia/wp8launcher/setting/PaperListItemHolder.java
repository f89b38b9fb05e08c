/*
 * Bundles one row's views with the owning adapter and the item currently bound to them. Every
 * field except adapter is set from outside after construction.
 */
package com.briravia.wp8launcher.setting;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.setting.model.PaperItem;

/*每一个项目的视图持有者*/
class PaperListItemHolder {
	final PaperListAdapter adapter;
	FrameLayout frameLayout;
	/**
	 * Rebound on every getView, so callbacks read the item bound at delivery time, not at request
	 * time.
	 */
	PaperItem item;
	ImageView screenShot;
	LinearLayout loadingView;
	ImageView loadingIcon;
	TextView selectedLabel;
	TextView titleText;

	PaperListItemHolder(PaperListAdapter adapter) {
		this.adapter = adapter;
	}
}
