package com.briravia.wp8launcher.setting;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.net.ItemCallback;

class PaperListCallback implements ItemCallback {

    final LockScreenPaperListAct activity;

    PaperListCallback(LockScreenPaperListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ItemInfo itemInfo) {
        // Passes every loaded item to onDataLoaded unchanged.
        activity.onDataLoaded(itemInfo);
    }

}
