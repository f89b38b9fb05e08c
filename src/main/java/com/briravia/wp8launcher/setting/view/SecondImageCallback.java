/*
 * Runs when a preview load finishes for one list row. It animates that row's previewImage and then
 * sets the bitmap through the adapter's showImage. It works the same way as the thumbnail
 * callback, aimed at the other image view. Progress reports are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.animation.ScaleAnimation;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Same as FirstImageCallback, but for previewImage: fade in, scale from 90%, then set
 * the bitmap.
 */
class SecondImageCallback implements ImageLoadCallback
{
	final RecommendViewHolder holder;
	final RecommendAdapter adapter;
	
	SecondImageCallback(RecommendAdapter adapter, RecommendViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;	
	}
	
	@Override
	public void onLoaded(Bitmap bitmap)
	{
		// Above API 11, alpha and both scales run together for 300 ms. Older versions only scale,
		// with a view animation of the same length.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.previewImage, "alpha", 0f, 1f);
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.previewImage, "scaleX", 0.9f, 1f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.previewImage, "scaleY", 0.9f, 1f);
			set.playTogether(alpha, scaleX, scaleY);
			set.setDuration(300).start();
		} else {
			ScaleAnimation anim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f);
			anim.setDuration(300);
			holder.previewImage.startAnimation(anim);
		}
		
		// Passing null here would clear the preview, as showImage sets the bitmap as given.
		adapter.showImage(holder.previewImage, bitmap);
	}

	@Override
	public void onProgress(int progress)
	{	
	}
}
