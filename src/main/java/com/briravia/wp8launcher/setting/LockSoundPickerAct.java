/*
 * Builds a single page of two rows inside the ViewPageAct frame. Each row's listener is given a
 * request code, and onActivityResult maps that code back to a config setter. The codes passed to
 * addRow and the branches in onActivityResult must therefore stay in step.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.widget.LinearLayout;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.SettingLinear;

/**
 * The lock and the unlock sound: each row opens the sound list on its stored sound (request 1
 * for the lock sound, 2 for the unlock sound) and stores the sound picked there.
 */
public class LockSoundPickerAct extends ViewPageAct {
	/**
	 * Shared by initView and onActivityResult, so the picked sound is written through the same
	 * config object that built this screen.
	 */
	LockScreenConfig config;

	@Override
	protected void initView() {
		titleView.setText(R.string.lock_screen_settings);
		config = new LockScreenConfig(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addRow(layout, R.string.lock_sound_select_title, 1);
		addRow(layout, R.string.unlock_sound, 2);
		addPage(getString(R.string.is_show_lock_sound), layout);
	}

	private void addRow(LinearLayout layout, int title, int requestCode) {
		SettingLinear row = new SettingLinear(this, null);
		row.setTitle(getString(title), 0, 0);
		row.setPadding(32, 20, 32, 20);
		row.setOnClickListener(new SoundKindClickListener(this, requestCode));
		layout.addView(row);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data, stores nothing; an absent extral_value still
		// reaches the setter as null.
		if (resultCode != RESULT_OK || data == null)
			return;
		// Any request code other than 1 or 2 is ignored.
		if (requestCode == 1)
			config.setLockSound(data.getStringExtra("extral_value"));
		else if (requestCode == 2)
			config.setUnlockSound(data.getStringExtra("extral_value"));
	}
}
