/*
 * Plays the sound at this row's index in FileNameUtil.soundNames without closing the picker; the
 * index must lie within that array.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.util.FileNameUtil;

class SoundPreviewClickListener implements View.OnClickListener {
	final LockSoundListAct activity;
	final int index;
	
	SoundPreviewClickListener(LockSoundListAct activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.playSound(FileNameUtil.soundNames[index]);
	}
}
