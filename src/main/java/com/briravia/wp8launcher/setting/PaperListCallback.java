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
        // Passes the loaded items to onDataLoaded unchanged, unless a newer keyword's request has
        // replaced this callback.
        if (activity.requestListener == this)
            activity.onDataLoaded(itemInfo);
    }

}
