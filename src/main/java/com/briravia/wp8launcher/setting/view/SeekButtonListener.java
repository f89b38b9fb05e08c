/*
 * Callback for a SeekButton whose checked state changed, receiving the button and its new state.
 */
package com.briravia.wp8launcher.setting.view;

public interface SeekButtonListener {
	void onSeekChanged(SeekButton seekButton, boolean checked);
}
