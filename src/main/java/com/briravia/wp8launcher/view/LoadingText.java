/*
 * A TextView whose alpha pulses between full and 30% while something loads. setLoadingText sets
 * the words and colour, startLoading begins the pulse and stopLoading ends it.
 */
package com.briravia.wp8launcher.view;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * A loading text that pulses while something loads.
 */
public class LoadingText extends TextView {
    public LoadingText(Context context) {
        super(context);
    }

    public void setLoadingText(String text, int color) {
        setText(text);
        setTextColor(color);
    }

    public void startLoading() {
        AlphaAnimation pulse = new AlphaAnimation(1.0f, 0.3f);
        // Each fade takes 600 ms and then reverses, so one full pulse lasts 1.2 s and repeats
        // until stopLoading is called.
        pulse.setDuration(600);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopLoading() {
        clearAnimation();
    }
}
