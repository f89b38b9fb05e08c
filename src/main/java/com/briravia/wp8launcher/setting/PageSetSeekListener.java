/*
 * Forwards each seek button toggle, with its new open state, to the page set activity, which does
 * the handling.
 */
package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.setting.view.SeekButton;
import com.briravia.wp8launcher.setting.view.SeekButtonListener;

class PageSetSeekListener implements SeekButtonListener {
	final PageSetAct activity;
	
	PageSetSeekListener(PageSetAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSeekChanged(SeekButton seekButton, boolean isOpen) {
		activity.onSeekChanged(seekButton, isOpen);
	}
}
