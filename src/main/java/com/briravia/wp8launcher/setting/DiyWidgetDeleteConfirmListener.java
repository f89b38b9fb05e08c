/*
 * Takes the activity and the widget stored in the popup's listener and calls deleteWidget. That
 * removes the file and its tiles and then reloads the list.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

/**
 * OK in the delete dialog of a widget's popup: the widget goes.
 */
class DiyWidgetDeleteConfirmListener implements View.OnClickListener {
    final DiyWidgetPopupClickListener popupListener;

    DiyWidgetDeleteConfirmListener(DiyWidgetPopupClickListener listener) {
        popupListener = listener;
    }

    @Override
    public void onClick(View v) {
        popupListener.activity.deleteWidget(popupListener.widget);
    }
}
