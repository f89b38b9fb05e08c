/*
 * Confirm handler for the apply-theme dialog: it reads whether the save-current option is checked
 * when the button is pressed and passes that to saveOrApplyTheme.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.view.AlertDialogBuilder;

class ThemeDetailSaveConfirmListener implements View.OnClickListener {
    final ThemeDetailActionListener parent;
    final AlertDialogBuilder dialog;
    ThemeDetailSaveConfirmListener(ThemeDetailActionListener listener, AlertDialogBuilder dialog) {
        parent = listener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        parent.activity.saveOrApplyTheme(dialog.isOptionChecked());
    }
}
