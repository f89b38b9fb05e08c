package com.briravia.wp8launcher.setting.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so that recycled rows skip findViewById; image is the thumbnail, image1 the
 * preview.
 */
class RecommendViewHolder {
	final RecommendAdapter adapter;
	
	RecommendViewHolder(RecommendAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView title;
	TextView subtitle;
	TextView apply;
	ImageView image;
	ImageView image1;	
}
