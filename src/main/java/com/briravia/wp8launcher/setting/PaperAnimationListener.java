package com.briravia.wp8launcher.setting;

import android.view.View;
import android.view.animation.Animation;

/**
 * Chains animations: when one ends, the bottom bar is updated for event and the stored
 * animation starts on view.
 */
class PaperAnimationListener implements Animation.AnimationListener {

    final LockScreenPaperDetailAct activity;
    final int event;
    final View view;
    final Animation animation;

    PaperAnimationListener(LockScreenPaperDetailAct activity, int event, View view, Animation animation) {
        this.activity = activity;
        this.event = event;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.updateButtonVisibility(event);
        view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
