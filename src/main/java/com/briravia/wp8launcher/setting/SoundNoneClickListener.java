/*
 * Ends the sound picker with RESULT_OK and "none" under extral_value, the key the select listener
 * fills with "sound_<n>".
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SoundNoneClickListener implements View.OnClickListener {
	final LockSoundListAct activity;

	SoundNoneClickListener(LockSoundListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("extral_value", "none");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
