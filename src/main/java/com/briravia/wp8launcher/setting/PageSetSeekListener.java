package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.view.SeekButton;
import com.briravia.wp8launcher.view.SeekListener;

/**
 * Passes every seek button toggle and its new open state on to PageSetAct.onSeekChanged.
 */
class PageSetSeekListener implements SeekListener {
	final PageSetAct activity;
	
	PageSetSeekListener(PageSetAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(SeekButton seekButton, boolean isOpen) {
		activity.onSeekChanged(seekButton, isOpen);
	}
}
