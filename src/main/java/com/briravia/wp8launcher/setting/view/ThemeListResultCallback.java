package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.ThemePageResult;

/**
* 主题列表的回调类
* 
*/
class ThemeListResultCallback implements MessageCallback
{
    final ThemeOnlineListPage owner;

    ThemeListResultCallback(ThemeOnlineListPage owner)
    {
        this.owner = owner;
    }

    /**
     * The page shows its own loading text, so start events are ignored.
     */
    @Override
    public void onComplete(int what, boolean isRefresh)
    {
        // do nothing
    }

    @Override
    public void onMessage(int what, boolean isRefresh, Message msg)
    {
        // msg.obj must be a ThemePageResult or null, or the cast throws.
        owner.onPageLoaded(isRefresh, (ThemePageResult) msg.obj);
    }
}
