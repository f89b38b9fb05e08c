/*
 * Mirrors the search-mode toggle into the settings activity: switching it on sets searchMode to 1
 * and shows the open label, and switching it off sets 0 and shows the close label.
 */
package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.SeekButtonListener;
import com.briravia.wp8launcher.setting.view.SeekButton;

class SearchItemsSeekListener implements SeekButtonListener {
    final SettingSearchItemsAct activity;
    SearchItemsSeekListener(SettingSearchItemsAct act) {
        activity = act;
    }
    @Override
    public void onSeekChanged(SeekButton seekButton, boolean isused) {
        // Only the mode toggle is handled; other seek buttons are ignored.
        switch (seekButton.getId()) {
            case R.id.btn_mode_seekbutton:
                if (isused) {
                    activity.searchMode = 1;
                    activity.modeStatusText.setText(R.string.open);
                } else {
                    activity.searchMode = 0;
                    activity.modeStatusText.setText(R.string.close);
                }
                break;
        }
    }
}
