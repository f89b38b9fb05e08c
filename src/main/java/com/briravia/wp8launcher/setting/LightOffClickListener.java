/*
 * Turns the light switch off, then calls applyState so the activity acts on the switch's new
 * unchecked state.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class LightOffClickListener implements View.OnClickListener {

    final LightAct activity;

    LightOffClickListener(LightAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lightSwitch.setChecked(false);
        activity.applyState();
    }
}
