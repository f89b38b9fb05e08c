/*
 * Launches the system content picker limited to audio types. LockSoundListAct's onActivityResult
 * must handle request code 1 to take the chosen sound.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

/**
 * Opens an audio picker; the picked sound comes back to the sound list as request 1.
 */
class CustomSoundClickListener implements View.OnClickListener {
	final LockSoundListAct activity;

	CustomSoundClickListener(LockSoundListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		activity.startActivityForResult(intent, 1);
	}
}
