/*
 * Adapts the message callback to the detail view. onComplete is ignored, and every onMessage is
 * passed on with its success flag, failures included.
 */
package com.briravia.wp8launcher.setting.view;

import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.briravia.wp8launcher.model.CommentListResult;

/**
 * Forwards a loaded page of comments to the detail view. msg.obj must hold a CommentListResult,
 * or the cast throws.
 */
class CommentListCallback implements MessageCallback {

    final ThemeDetailView holder;

    CommentListCallback(ThemeDetailView detailView) {
        holder = detailView;
    }

    @Override
    public void onComplete(int code, boolean isSuccess) {}

    @Override
    public void onMessage(int code, boolean isSuccess, Message msg) {
        holder.onCommentsLoaded((CommentListResult) msg.obj, isSuccess);
    }
}
