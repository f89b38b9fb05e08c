/*
 * Toggles the bottom bar of LockScreenPaperDetailAct between a lowered and a raised position on
 * each click. The current state is kept in buttonTextVisibility so the next click knows which way
 * to go.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.briravia.wp8launcher.R;

class PaperBottomToggleListener implements View.OnClickListener {

    final LockScreenPaperDetailAct activity;

    PaperBottomToggleListener(LockScreenPaperDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // buttonTextVisibility flips between INVISIBLE and VISIBLE.
        if (activity.buttonTextVisibility == View.INVISIBLE) {
            activity.buttonTextVisibility = View.VISIBLE;
        } else {
            activity.buttonTextVisibility = View.INVISIBLE;
        }
        // At INVISIBLE the bar slides down by 40% of its height and stays there. Tween animations
        // move only the drawing, not the touch area.
        if (activity.buttonTextVisibility == View.INVISIBLE) {
            TranslateAnimation animDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.4f);
            animDown.setDuration(300);
            animDown.setFillAfter(true);
            activity.findViewById(R.id.confirm_bottom).startAnimation(animDown);
        } else if (activity.buttonTextVisibility == View.VISIBLE) {
            // When raising, the five labels are made visible before the animation starts, so they
            // slide up together with the bar.
            activity.selectText.setVisibility(activity.buttonTextVisibility);
            activity.cutText.setVisibility(activity.buttonTextVisibility);
            activity.delText.setVisibility(activity.buttonTextVisibility);
            activity.downloadText.setVisibility(activity.buttonTextVisibility);
            activity.stopText.setVisibility(activity.buttonTextVisibility);
            // animUp reverses animDown, taking Y from 0.4 of the bar's height back to 0, its
            // layout position.
            TranslateAnimation animUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 0);
            animUp.setDuration(300);
            // setFillBefore applies the 0.4 starting offset from the first frame, so the bar
            // starts from the lowered spot rather than flashing at its resting place.
            animUp.setFillBefore(true);
            activity.findViewById(R.id.confirm_bottom).startAnimation(animUp);
        }
    }

}
