/*
 * Closes LightScreenAct on any click of the view it is attached to, without setting a result.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class LightScreenCloseListener implements View.OnClickListener {

    final LightScreenAct activity;

    LightScreenCloseListener(LightScreenAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
