/*
 * Closes the theme comment screen when its close control is clicked, sending nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class ThemeCommentCloseListener implements View.OnClickListener {
    final ThemeCommentAct activity;

    ThemeCommentCloseListener(ThemeCommentAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
