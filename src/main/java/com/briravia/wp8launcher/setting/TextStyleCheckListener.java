/*
 * Switches the title text mode from the radio choice: id 0 sets mode 0 and disables the title
 * colour control, and id 1 sets mode 1 and enables it.
 */
package com.briravia.wp8launcher.setting;

import android.widget.RadioGroup;

class TextStyleCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TextStylePickAct activity;
    TextStyleCheckListener(TextStylePickAct act) {
        activity = act;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Other ids change nothing.
        switch (checkedId) {
            case 0:
                activity.titleColorView.setEnabled(false);
                activity.titleMode = 0;
                break;
            case 1:
                activity.titleColorView.setEnabled(true);
                activity.titleMode = 1;
                break;
        }
    }
}
