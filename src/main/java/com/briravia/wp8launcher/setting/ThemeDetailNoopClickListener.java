/*
 * Click handler for the theme detail screen whose click does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class ThemeDetailNoopClickListener implements View.OnClickListener {
    final ThemeDetailAct activity;
    ThemeDetailNoopClickListener(ThemeDetailAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
    }
}
