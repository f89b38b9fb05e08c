/*
 * Handles clicks on the items of a widget's popup menu. Only the first item is acted on: it asks
 * for confirmation before deleting the widget and hands the choice to
 * DiyWidgetDeleteConfirmListener or DiyWidgetCancelListener. Whatever item was clicked, the popup
 * is closed afterwards.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.PopupWindow;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class DiyWidgetPopupClickListener implements View.OnClickListener {
    final AddDiyWidgetAct activity;
    final DiyWidgetTag widget;
    final PopupWindow popupWindow;
    DiyWidgetPopupClickListener(AddDiyWidgetAct act, DiyWidgetTag tag, PopupWindow window) {
        activity = act;
        widget = tag;
        popupWindow = window;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_item1:
                new AlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.warning))
                .setMessage(activity.getString(R.string.whether_to_del_widget))
                .setPositiveButton(activity.getString(R.string.ok), new DiyWidgetDeleteConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.cancel), new DiyWidgetCancelListener(this)).show();
                break;
            // Other popup items only close the popup.
            default:
                break;
        }
        // Runs after the dialog is shown, so the popup closes while the confirmation stays up.
        popupWindow.dismiss();
    }
}
