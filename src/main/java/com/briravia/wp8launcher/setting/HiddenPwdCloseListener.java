/*
 * Close button handler of HiddenAppPwdAct. Hiding the password panel ends the screen without a
 * result.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class HiddenPwdCloseListener implements View.OnClickListener {

    final HiddenAppPwdAct activity;

    HiddenPwdCloseListener(HiddenAppPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click passes false. The current visibility is not read, so repeated clicks do the
        // same thing.
        activity.setPwdVisible(false);
    }

}
