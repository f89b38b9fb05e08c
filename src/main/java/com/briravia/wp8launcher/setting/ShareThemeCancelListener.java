/*
 * Cancels the share progress dialog and stops any running upload.
 */
package com.briravia.wp8launcher.setting;

import android.content.DialogInterface;

class ShareThemeCancelListener implements DialogInterface.OnClickListener {
    final ShareThemeAct activity;
    ShareThemeCancelListener(ShareThemeAct act) {
        activity = act;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (activity.uploadTask != null) {
            activity.uploadTask.cancel(true);
            // Clearing the field means a repeated cancel finds no task and does nothing more.
            activity.uploadTask = null;
        }
    }
}
