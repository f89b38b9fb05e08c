/*
 * Opens the paper detail screen for a tapped screenshot, passing the page's full paper list, its
 * paper type and the tapped index, and expects a result with request code 25.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperDetailAct;

import java.io.Serializable;

class ScreenshotClickListener implements View.OnClickListener {

	final PaperGridAdapter adapter;
	/**
	 * Captured at construction, so a cell reused for another position needs a new listener.
	 */
	final int position;

	ScreenshotClickListener(PaperGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.owner.activity,
				LockScreenPaperDetailAct.class);
		// Throws ClassCastException if the list object does not implement Serializable.
		i.putExtra("extral_value", (Serializable) adapter.owner.papers);
		i.putExtra("papertype", adapter.owner.paperType);
		i.putExtra("extral_value1", position);
		adapter.owner.activity.startActivityForResult(i, 25);
	}
}
