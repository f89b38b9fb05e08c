/*
 * Discards every progress and result event; it never uses the page it holds.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Ignores both progress and results.
 */
class ThemePicNoOpCallback implements ImageLoadCallback {
	final ThemePicPage page;
	ThemePicNoOpCallback(ThemePicPage page) {
		this.page = page;
	}
	public void onProgress(int progress) {
		
	}
	public void onLoaded(Bitmap bitmap) {
		
	}
}
