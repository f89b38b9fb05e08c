/*
 * Shows a loaded search result icon both in an optional image view and as the left compound
 * drawable of a text view.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravia.wp8launcher.util.ImageLoadCallback;

class SearchIconCallback implements ImageLoadCallback {
	final SearchAct activity;
	final ImageView imageView;
	final TextView textView;
	
	SearchIconCallback(SearchAct activity, ImageView imageView, TextView textView) {
		this.activity = activity;
		this.imageView = imageView;
		this.textView = textView;
	}
	
	@Override
	public void onProgress(int progress) {
	}
	
	@Override
	public void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			// The bitmap is marked high density before use so both views scale it as such; a null
			// bitmap changes nothing.
			bitmap.setDensity(DisplayMetrics.DENSITY_HIGH);
			// imageView may be null, but textView is used without a check.
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
			textView.setCompoundDrawables(
					activity.createDrawable(bitmap), null, null, null);
		}
	}
}
