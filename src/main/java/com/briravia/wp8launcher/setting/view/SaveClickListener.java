/*
 * Starts the save-theme flow with a dialog that has a name input field. Save hands the typed name
 * to SaveNameConfirmListener, which calls the page's saveTheme; Cancel goes to
 * SaveNameCancelListener.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class SaveClickListener implements View.OnClickListener {

    final ThemeMainPage page;

    SaveClickListener(ThemeMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        final AlertDialogBuilder dlg = new AlertDialogBuilder(page.activity);
        // The confirm listener gets the builder itself so it can read the input text when Save is
        // pressed.
        dlg.setTitle(page.activity.getString(R.string.theme_name)).setShowInput(true).setPositiveButton(page.activity.getString(R.string.save),
            new SaveNameConfirmListener(this, dlg)).setNegativeButton(page.activity.getString(R.string.cancel), new SaveNameCancelListener(this));
        dlg.show();
    }
}
