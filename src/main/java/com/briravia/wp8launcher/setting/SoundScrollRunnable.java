package com.briravia.wp8launcher.setting;

class SoundScrollRunnable implements Runnable {
	final LockSoundListAct activity;

	SoundScrollRunnable(LockSoundListAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The extra must be non-null. "sound_<n>" counts from 0, as the rows do: for "sound_3", y
		// is the none row height plus three sound row heights, the top of its row.
		String curSound = activity.getIntent().getStringExtra("extral_value");
		if (curSound.startsWith("sound_")) {
			int curIndex = Integer.parseInt(curSound.substring(curSound
					.lastIndexOf("_") + 1));
			int y = 0;
			if (curIndex >= 0) {
				y = activity.noneItem.getHeight() + curIndex
						* activity.soundItem.getHeight();
			}
			activity.scrollView.scrollTo(0, y);
		}
	}
}
