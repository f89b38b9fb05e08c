/*
 * Starts LockSoundListAct for a result under this listener's request code and passes it the stored
 * sound. Any code other than 1 passes the unlock sound, and the answer returns to the activity's
 * onActivityResult with the same code.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the sound list on the stored lock (request 1) or unlock (request 2) sound, which the list
 * scrolls to.
 */
class SoundKindClickListener implements View.OnClickListener {
	final LockSoundPickerAct activity;
	final int requestCode;

	SoundKindClickListener(LockSoundPickerAct activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LockSoundListAct.class);
		intent.putExtra("extral_value", requestCode == 1 ? activity.config.getLockSound() : activity.config.getUnlockSound());
		activity.startActivityForResult(intent, requestCode);
	}
}
