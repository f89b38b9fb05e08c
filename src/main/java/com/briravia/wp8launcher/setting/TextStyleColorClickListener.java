/*
 * Opens the colour picker for the title colour, labelled with the title-colour and facade-settings
 * strings, and waits for its answer under request code 1.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;

class TextStyleColorClickListener implements View.OnClickListener {
    final TextStylePickAct activity;
    TextStyleColorClickListener(TextStylePickAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ColorPickerAct.class);
        intent.putExtra("extral_type", 0);
        intent.putExtra("extral_text", activity.getString(R.string.title_color));
        intent.putExtra("extral_title", activity.getString(R.string.facade_settings));
        // Request code 1 lets the activity tell this reply apart from the settings page's request
        // code 2.
        activity.startActivityForResult(intent, 1);
    }
}
