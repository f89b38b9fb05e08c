/*
 * Receives an asynchronously loaded theme screenshot for one row holder and sets it on that
 * holder's image view; progress is ignored and a null bitmap leaves the image unchanged.
 */
package com.briravia.wp8launcher.setting.view;

import android.graphics.Bitmap;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class ThemeItemImageCallback implements ImageLoadCallback {

	final ThemeListAdapter adapter;
	final ThemeItemHolder holder;
	
	ThemeItemImageCallback(ThemeListAdapter adapter,ThemeItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	public void onProgress(int progress) {
	}
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null)
			holder.screenShot.setImageBitmap(bitmap);
	}
}
