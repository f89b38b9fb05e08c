/*
 * Hands the OK tap to the activity's saveAndFinish, which sets the result and closes the screen.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * The title style's OK: it answers with the style and closes.
 */
class TextStyleSaveClickListener implements View.OnClickListener {
    final TextStylePickAct activity;

    TextStyleSaveClickListener(TextStylePickAct act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.saveAndFinish();
    }
}
