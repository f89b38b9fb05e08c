/*
 * Opens the paper detail screen when a thumbnail is tapped, with the same extras as a row tap:
 * item list, paper type and the thumbnail's position.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class PaperShotClickListener implements View.OnClickListener {
	final PaperListAdapter adapter;
	final int position;

	PaperShotClickListener(PaperListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,
				LockScreenPaperDetailAct.class);
		intent.putExtra("extral_value", (Serializable) adapter.activity.items);
		intent.putExtra("papertype", adapter.activity.paperType);
		// extral_value1 holds the index of the tapped item within the list passed as extral_value.
		intent.putExtra("extral_value1", position);
		adapter.activity.startActivity(intent);
	}
}
