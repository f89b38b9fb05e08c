/*
 * Receives the result of the already-shared check and reposts it through the activity's main
 * handler, so that ShareThemeResultRunnable handles it there.
 */
package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.db.ShareQueryCallback;

class ShareThemeQueryCallback implements ShareQueryCallback {
    final ShareThemeSubmitListener shareListener;
    ShareThemeQueryCallback(ShareThemeSubmitListener listener) {
        shareListener = listener;
    }
    @Override
    public void onResult(int result, String md5, int id) {
        shareListener.activity.mainHandler.post(new ShareThemeResultRunnable(this, result, md5, id));
    }
}
