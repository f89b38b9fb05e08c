/*
 * Delivers a loaded thumbnail into a ThemeOnlineListItemHolder with a short entrance animation,
 * chosen by platform level. Above Honeycomb, property animators fade the view from 0 to 1 alpha
 * while scaling it from 0.9 to 1.0 over 300 ms. On older versions only a 300 ms scale animation
 * runs, without a fade. The bitmap is set right after the animation starts, so it appears while
 * the animation plays.
 */
package com.briravia.wp8launcher.setting.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.briravia.wp8launcher.util.ImageLoadCallback;

/**
 * Fades a loaded screenshot into a ThemeOnlineListItemHolder. A null bitmap leaves the view as it is.
 */
class ThumbFadeCallback implements ImageLoadCallback{
	final ThemeOnlineListAdapter host;
	final ThemeOnlineListItemHolder holder;
	ThumbFadeCallback(final ThemeOnlineListAdapter host, final ThemeOnlineListItemHolder holder){
		this.host = host;
		this.holder = holder;
	}
	
	@Override
	public void onProgress(int progress) {
	}
	
	@Override
	public void onLoaded(Bitmap bmp) {
		if (bmp != null) {
			// Strictly greater, so Honeycomb itself takes the view-animation branch.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				AnimatorSet set = new AnimatorSet();
				set.playTogether(
						ObjectAnimator.ofFloat(holder.screenshotView, "alpha",
								0, 1.0f),
						ObjectAnimator.ofFloat(holder.screenshotView, "scaleX",
								0.9f, 1.0f),
						ObjectAnimator.ofFloat(holder.screenshotView, "scaleY",
								0.9f, 1.0f));
				set.setDuration(300).start();
			} else {
				// View animations have no alpha property here, so older devices get the scale
				// only.
				Animation anim = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f);
				anim.setDuration(300);
				holder.screenshotView.startAnimation(anim);
			}

			holder.screenshotView.setImageBitmap(bmp);
		}
	}
}
