/*
 * Sets the comment score from the tapped star: the n-th star gives a score of n, from 1 to 5.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.R;

class ThemeCommentStarListener implements View.OnClickListener {
    final ThemeCommentAct activity;
    ThemeCommentStarListener(ThemeCommentAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // Taps on any other view leave the score unchanged.
        switch (v.getId()) {
            case R.id.iv_star1:
                activity.setScore(1);
                break;
            case R.id.iv_star2:
                activity.setScore(2);
                break;
            case R.id.iv_star3:
                activity.setScore(3);
                break;
            case R.id.iv_star4:
                activity.setScore(4);
                break;
            case R.id.iv_star5:
                activity.setScore(5);
                break;
        }
    }
}
