/*
 * Runs when a thumbnail load finishes for one list row. It animates that row's thumbImage and then
 * hands the bitmap to the adapter's showImage. The holder is the one captured when getView asked
 * for the load. Progress reports are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.animation.ScaleAnimation;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Fades holder.thumbImage in while scaling it from 90% to full size, then shows the loaded bitmap.
 */
class FirstImageCallback implements ImageLoadCallback {
	final RecommendViewHolder holder;	
	final RecommendAdapter adapter;
	
	FirstImageCallback(RecommendAdapter adapter, RecommendViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;		
	}

	@Override
	public void onLoaded(Bitmap bitmap) {
		// Above API 11, property animators fade and scale the view together over 300 ms. Older
		// versions get only a 300 ms ScaleAnimation, with no fade.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			AnimatorSet set = new AnimatorSet();
			ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.thumbImage, "alpha", 0f, 1f);
			ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.thumbImage, "scaleX", 0.9f, 1f);
			ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.thumbImage, "scaleY", 0.9f, 1f);
			set.playTogether(alpha, scaleX, scaleY);
			set.setDuration(300).start();
		} else {
			ScaleAnimation anim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f);
			anim.setDuration(300);
			holder.thumbImage.startAnimation(anim);
		}
		
		// Setting the image goes through the adapter, so the callback and getView share one way of
		// putting bitmaps into views.
		adapter.showImage(holder.thumbImage, bitmap);
	}

	@Override
	public void onProgress(int progress) {
	}
}
