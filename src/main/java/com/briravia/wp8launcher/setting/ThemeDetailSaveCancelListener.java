/*
 * Cancel handler for the apply-theme confirmation; clicking it does nothing, so the current theme
 * stays.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class ThemeDetailSaveCancelListener implements View.OnClickListener {
    final ThemeDetailActionListener parent;
    ThemeDetailSaveCancelListener(ThemeDetailActionListener listener) {
        parent = listener;
    }
    @Override
    public void onClick(View v) {

    }
}
