/*
 * Ends the sound picker with RESULT_OK, returning "sound_" plus this row's index, such as
 * "sound_3", under extral_value.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SoundSelectClickListener implements View.OnClickListener {
	final LockSoundListAct activity;
	final int index;

	SoundSelectClickListener(LockSoundListAct activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// This is the format the picker's scroll code parses back from its incoming extral_value.
		intent.putExtra("extral_value", "sound_" + index);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
