/*
 * Cancel handler for the delete-widget confirmation; clicking it does nothing, so the widget stays
 * in place.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class DiyWidgetCancelListener implements View.OnClickListener {
    final DiyWidgetPopupClickListener popupListener;
    DiyWidgetCancelListener(DiyWidgetPopupClickListener listener) {
        popupListener = listener;
    }
    @Override
    public void onClick(View v) {
    }
}
