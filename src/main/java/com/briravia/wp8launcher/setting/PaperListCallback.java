package com.briravia.wp8launcher.setting;

import com.app.common.model.ItemInfo;
import com.briravia.wp8launcher.callback.ItemCallback;

class PaperListCallback implements ItemCallback {

    final LockScreenPaperListAct activity;

    PaperListCallback(LockScreenPaperListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLoaded(ItemInfo itemInfo) {
        // Passes every loaded item to onDataLoaded unchanged.
        activity.onDataLoaded(itemInfo);
    }

}
