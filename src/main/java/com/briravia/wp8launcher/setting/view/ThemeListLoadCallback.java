package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.ThemePageResult;

/**
 * msg.obj must be a ThemePageResult or null. onPageLoaded treats null as a failed load.
 */
class ThemeListLoadCallback implements MessageCallback {

    final ThemeListPage owner;


    ThemeListLoadCallback(ThemeListPage themeListPage) {
        this.owner = themeListPage;
    }


    @Override
    public void onComplete(int what, boolean isRefresh) {

    }

    @Override
    public void onMessage(int what, boolean isRefresh, Message msg) {
        ThemePageResult result = (ThemePageResult) msg.obj;
        owner.onPageLoaded(isRefresh, result);
    }
}
