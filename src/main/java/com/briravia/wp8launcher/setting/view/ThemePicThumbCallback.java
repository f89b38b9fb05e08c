package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Ignores both progress and results.
 */
class ThemePicThumbCallback implements ImageLoadCallback {
	final ThemePicPage page;
	ThemePicThumbCallback(ThemePicPage page) {
		this.page = page;
	}
	public void onProgress(int progress) {
		
	}
	public void onLoaded(Bitmap bitmap) {
		
	}
}
