/*
 * Closes the theme-sharing screen when its close control is clicked, without sharing anything.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class ShareThemeCloseListener implements View.OnClickListener {
    final ShareThemeAct activity;
    ShareThemeCloseListener(ShareThemeAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
