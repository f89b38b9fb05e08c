package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
 * Cancel handler for the theme name dialog; it takes no action of its own.
 */
class CancelClickListener3 implements View.OnClickListener {

    final SaveClickListener thisParent;

    CancelClickListener3(SaveClickListener listener) {
        thisParent = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
