/*
 * Returns the size stored as the clicked view's tag to the caller under the "extral_info" extra
 * and closes the picker.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SizePickClickListener implements View.OnClickListener {
    final SizePickAct activity;
    SizePickClickListener(SizePickAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // The tag must be an Integer, since it is cast and unboxed.
        int size = (Integer) v.getTag();

        Intent intent = activity.getIntent();
        intent.putExtra("extral_info", size);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
