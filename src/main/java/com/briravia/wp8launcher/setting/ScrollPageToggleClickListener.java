/*
 * Toggles the bottom bar of the scrolling page screen between shown and hidden on each tap, as
 * long as the icon layout has children. Hiding slides the bar down by 40% of its height and holds
 * it there; showing first makes each icon row's second child visible, then slides the bar back up.
 * toggled on the activity records that a toggle happened.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

class ScrollPageToggleClickListener implements View.OnClickListener {
	final ScrollViewPageAct activity;
	
	ScrollPageToggleClickListener(ScrollViewPageAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.iconLayout.getChildCount() != 0) {
			activity.toggled = true;
			// itemVisibility flips between View.INVISIBLE and View.VISIBLE.
			if (activity.itemVisibility == View.INVISIBLE) {
				activity.itemVisibility = View.VISIBLE;
			} else {
				activity.itemVisibility = View.INVISIBLE;
			}
			if (activity.itemVisibility == View.INVISIBLE) {
				TranslateAnimation hideAnim = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0.4f);
				hideAnim.setDuration(250);
				// setFillAfter keeps the bar at its lowered position after the 250 ms animation
				// ends.
				hideAnim.setFillAfter(true);
				activity.bottomBar.startAnimation(hideAnim);
			} else if (activity.itemVisibility == View.VISIBLE) {
				try {
					// Each child of iconLayout must be a LinearLayout with at least two children;
					// the first one that is not is reported and ends the loop.
					for (int i = 0; i < activity.iconLayout.getChildCount(); i++) {
						((LinearLayout) activity.iconLayout.getChildAt(i)).getChildAt(1)
								.setVisibility(activity.itemVisibility);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				TranslateAnimation showAnim = new TranslateAnimation(
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0,
						TranslateAnimation.RELATIVE_TO_SELF, 0.4f,
						TranslateAnimation.RELATIVE_TO_SELF, 0);
				showAnim.setDuration(250);
				showAnim.setFillBefore(true);
				activity.bottomBar.startAnimation(showAnim);
			}
		}
	}
}
