package com.briravia.wp8launcher.setting.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so that recycled rows skip findViewById; thumbImage is the thumbnail,
 * previewImage the preview.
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
	ImageView thumbImage;
	ImageView previewImage;	
}
