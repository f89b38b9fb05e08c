/*
 * Handles the server's reply to a theme upload. It closes the progress dialog unless the activity
 * is gone and ignores a missing or failed result. Otherwise it shows a success message and closes
 * the share screen when the status code is 1, or shows the server's message for any other code.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;
import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.model.ThemeUploadResult;

class ShareThemeResultHandler implements MessageCallback {
    final ShareThemeUploadHandler uploadHandler;
    final ProgressDialog dialog;
    ShareThemeResultHandler(ShareThemeUploadHandler handler, ProgressDialog progressDialog) {
        uploadHandler = handler;
        dialog = progressDialog;
    }
    @Override
    public void onComplete(int what, boolean success) {

    }

    @Override
    public void onMessage(int what, boolean success, Message message) {
        ThemeUploadResult result = (ThemeUploadResult) message.obj;
        boolean destroyed = false;
        // A null or finishing activity means its window may be gone, so the dialog is left alone.
        if (uploadHandler.activity == null || uploadHandler.activity.isFinishing()) {
            destroyed = true;
        }
        if (!destroyed) dialog.dismiss();
        // No toast is shown for a missing or failed result.
        if (result == null || result.isFailed()) return;
        if (1 == result.status.code) {
            ToastUtil.show(uploadHandler.activity, uploadHandler.activity.getString(R.string.theme_share_success));
            uploadHandler.activity.finish();
        } else {
            switch (result.status.code) {
                default:
                    ToastUtil.show(uploadHandler.activity, result.message);
            }
        }
    }
}
