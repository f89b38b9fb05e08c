/*
 * Routes clicks on the theme detail buttons to the activity by view id. Id 0 asks for confirmation
 * before applying the theme, with a check option for saving the current theme, and the confirm
 * button passes that option to saveOrApplyTheme. Ids 1, 2, 3 and 5 call the activity's share,
 * delete-dialog, download and market-install methods directly.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

/**
 * View ids 0, 1, 2, 3 and 5 act as action codes on the detail buttons. Any other id is ignored.
 */
class ThemeDetailActionListener implements View.OnClickListener {
    final ThemeDetailAct activity;
    ThemeDetailActionListener(ThemeDetailAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 0:
                // The builder is kept in a final local so the confirm listener can read the check
                // option when the button is pressed.
                final AlertDialogBuilder builder = new AlertDialogBuilder(activity).setCheckOption(false, activity.getString(R.string.theme_save_current));
                builder.setTitle(activity.getString(R.string.warning))
                        .setMessage(activity.getString(R.string.whether_to_select_theme))
                        .setPositiveButton(activity.getString(R.string.ok), new ThemeDetailSaveConfirmListener(this, builder))
                        .setNegativeButton(activity.getString(R.string.cancel), new ThemeDetailSaveCancelListener(this)).show();
                break;
            case 1:
                activity.shareTheme();
                break;
            case 2:
                activity.showDeleteDialog();
                break;
            case 3:
                activity.toggleDownload();
                break;
            case 5:
                activity.installFromMarket();
                break;
        }
    }
}
