/*
 * Returns the option picked in a radio group to the caller as the "item" extra and closes the
 * picker. Ids come in three groups, and the remainder after the group base picks the entry in
 * modeValues.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

class LightItemsCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SettingLightItemsAct activity;
    LightItemsCheckListener(SettingLightItemsAct act) {
        activity = act;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // ids are group base (100, 200, 300) plus the index into modeValues
        switch (checkedId) {
            // Example: id 101 gives 101 % 100 = 1, so modeValues[1] is returned.
            case 100:
            case 101:
                Intent intent = activity.getIntent();
                intent.putExtra("item", activity.modeValues[checkedId % 100]);
                // The activity's own intent is reused to carry the result back.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 200:
            case 201:
                intent = activity.getIntent();
                intent.putExtra("item", activity.modeValues[checkedId % 200]);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            // The third group has five options, ids 300 to 304, which map to modeValues[0] through
            // modeValues[4].
            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
                intent = activity.getIntent();
                intent.putExtra("item", activity.modeValues[checkedId % 300]);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            // Any other id closes the picker without setting a result.
            default:
                activity.finish();
                break;
        }
    }
}
