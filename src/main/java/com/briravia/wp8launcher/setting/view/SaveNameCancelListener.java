/*
 * Click handler for the name dialog's cancel button. It is created with a reference to a
 * SaveClickListener.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
 * Cancel handler for the theme name dialog; it takes no action of its own.
 */
class SaveNameCancelListener implements View.OnClickListener {

    final SaveClickListener owner;

    SaveNameCancelListener(SaveClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
