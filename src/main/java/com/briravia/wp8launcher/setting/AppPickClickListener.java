/*
 * Holds one row's position in AppPickAct.apps and passes it to pick on a tap. pick returns that
 * app and closes the picker.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * A row of the app picker: its app is the answer.
 */
class AppPickClickListener implements View.OnClickListener {
    final AppPickAct activity;
    final int index;

    AppPickClickListener(AppPickAct act, int index) {
        activity = act;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.pick(index);
    }
}
