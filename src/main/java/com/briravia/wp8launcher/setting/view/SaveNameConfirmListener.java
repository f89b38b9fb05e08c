/*
 * Turns the name typed in the save dialog into a theme file path and asks the page to save there.
 */
package com.briravia.wp8launcher.setting.view;

import android.text.TextUtils;
import android.view.View;

import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

import java.io.File;

class SaveNameConfirmListener implements View.OnClickListener {

    final SaveClickListener listener;
    final AlertDialogBuilder dialog;

    SaveNameConfirmListener(SaveClickListener listener, AlertDialogBuilder dlg) {
        this.listener = listener;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        String name = dialog.getInputText();
        // An empty name saves nothing.
        if (!TextUtils.isEmpty(name)) {
            String path = ThemeDatabase.getThemePath(name);
            // Example: if a file for "Blue" already exists, the save goes to the path for "Blue"
            // plus a suffix from FileNameUtil.getUniqueSuffix, and the existing file is kept.
            if (!(new File(path)).exists()) {
                listener.page.saveTheme(path);
            } else {
                // a theme with this name exists, so make the name unique
                listener.page.saveTheme(ThemeDatabase.getThemePath(name + FileNameUtil.getUniqueSuffix()));
            }
        }
    }
}
