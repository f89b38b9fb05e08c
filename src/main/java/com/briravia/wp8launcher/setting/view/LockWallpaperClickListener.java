/*
 * Opens LockScreenPaperPickAct with a plain startActivity, so no request code reaches
 * LockScreenPage. The paper summary is refreshed from the stored path by refreshState.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.LockScreenPaperPickAct;

class LockWallpaperClickListener implements View.OnClickListener {

    final LockScreenPage owner;

    LockWallpaperClickListener(LockScreenPage screenPage) {
        this.owner = screenPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context,
                LockScreenPaperPickAct.class);
        owner.settingAct.startActivity(intent);
    }
}
