/*
 * Forwards each finished image load to the owning page's showBitmap and ignores progress, so the
 * page shows only the final picture.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Passes results straight to showBitmap. A null result keeps the page unloaded.
 */
class ThemePicShowCallback implements ImageLoadCallback {

	final ThemePicPage page;
	ThemePicShowCallback(ThemePicPage page) {
		this.page = page;
	}
	public void onProgress(int progress) {
	}
	public void onLoaded(Bitmap bitmap) {
		page.showBitmap(bitmap);
	}
}
