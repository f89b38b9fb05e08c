/*
 * Handles taps on DownloadAct's list by taking the ItemMenuHolder that the adapter stored as the
 * row's tag and showing its menu for the tapped row view.
 */
package com.briravia.wp8launcher.download;

import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.view.ItemMenuHolder;

/**
 * A tap on a download opens its menu under the row.
 */
class DownloadItemClickListener implements AdapterView.OnItemClickListener {
	final DownloadAct act;

	DownloadItemClickListener(DownloadAct act) {
		this.act = act;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((ItemMenuHolder) view.getTag()).showMenu(view);
	}
}
