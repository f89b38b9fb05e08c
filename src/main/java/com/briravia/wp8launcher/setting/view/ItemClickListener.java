/*
 * Opens the paper detail screen for one grid cell, passing the page's whole paper list, its paper
 * type and the clicked index.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperDetailAct;

import java.io.Serializable;

class ItemClickListener implements View.OnClickListener {

	final PaperGridAdapter adapter;
	/**
	 * Fixed when the listener is made, so a cell reused for another position needs a new listener.
	 */
	final int position;

	ItemClickListener(PaperGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.owner.activity,
				LockScreenPaperDetailAct.class);
		// The cast throws ClassCastException if the list object does not implement Serializable.
		i.putExtra("extral_value", (Serializable) adapter.owner.papers);
		i.putExtra("papertype", adapter.owner.paperType);
		i.putExtra("extral_value1", position);
		// The result comes back to the activity with request code 25.
		adapter.owner.activity.startActivityForResult(i, 25);
	}
}
