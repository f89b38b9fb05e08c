/*
 * Forwards a share-result message to the detail view: the message object, cast to ShareResult, and
 * the success flag go to onThemeLoaded; completion calls are ignored.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.ShareResult;

class ShareResultCallback implements MessageCallback {

    final ThemeDetailView holder;

    ShareResultCallback(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public void onComplete(int what, boolean isSuccess) {
    }

    @Override
    public void onMessage(int what, boolean isSuccess, Message msg) {
        // msg.obj must be a ShareResult or null, or the cast throws.
        holder.onThemeLoaded((ShareResult) msg.obj, isSuccess);
    }
}
