/*
 * Opens a confirmation dialog before search history is cleared. Pressing delete hands off to
 * ClearSearchConfirmListener, which does the clearing, while cancel goes to
 * ClearSearchCancelListener, which does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class ClearSearchHistoryClickListener implements View.OnClickListener {
    final SettingSearchItemsAct activity;
    ClearSearchHistoryClickListener(SettingSearchItemsAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // Both button listeners receive this instance so they can reach the activity for context
        // and strings.
        new AlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.clear_search_history))
                .setMessage(activity.getString(R.string.confirm_clear_search_history))
                .setPositiveButton(activity.getString(R.string.delete), new ClearSearchConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.cancel), new ClearSearchCancelListener(this)).show();
    }
}
