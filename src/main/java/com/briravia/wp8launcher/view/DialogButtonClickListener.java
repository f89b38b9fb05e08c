/*
 * Wraps a button's listener for AlertDialogBuilder. A press first runs the caller's listener, if
 * there is one, and then always dismisses the dialog.
 */
package com.briravia.wp8launcher.view;

import android.app.Dialog;
import android.view.View;

/**
 * A button of AlertDialogBuilder: runs the caller's listener, then closes the dialog.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DialogButtonClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View view) {
        if (listener != null)
            listener.onClick(view);
        dialog.dismiss();
    }
}
