/*
 * Forwards any click on the view it is attached to to HiddenAppPwdAct.submit, whichever view was
 * clicked.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class HiddenPwdClickListener implements View.OnClickListener {

    final HiddenAppPwdAct activity;

    HiddenPwdClickListener(HiddenAppPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
