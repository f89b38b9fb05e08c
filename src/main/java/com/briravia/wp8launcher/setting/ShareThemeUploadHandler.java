/*
 * Handles the server's answer on whether the same theme already exists and, if not, uploads it. A
 * status code of 0 shows a duplicate message. Any other code shows a progress dialog and starts an
 * UploadTask with the theme file; progress goes to UploadProgressListener and the final reply to
 * ShareThemeResultHandler, and both share the one dialog.
 */
package com.briravia.wp8launcher.setting;

import android.app.ProgressDialog;
import android.os.Message;

import com.app.common.callback.MessageCallback;
import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.briravia.wp8launcher.model.ThemeExistResult;
import com.briravia.wp8launcher.net.UploadTask;

class ShareThemeUploadHandler implements MessageCallback {
    final ShareThemeAct activity;
    final String shareName;
    ShareThemeUploadHandler(ShareThemeAct act, String name) {
        activity = act;
        shareName = name;
    }
    @Override
    public void onComplete(int what, boolean refresh) {

    }

    @Override
    public void onMessage(int what, boolean refresh, Message message) {
        ThemeExistResult result = (ThemeExistResult) message.obj;
        // A missing or failed result ends here without any message or dialog.
        if (result == null || result.isFailed()) return;
        if (result.status.code == 0) {
            ToastUtil.show(activity, activity.getString(R.string.share_same_theme));
        } else {
            final ProgressDialog dialog = activity.createProgressDialog();
            dialog.show();
            String path = ThemeDatabase.getThemePath(activity.themeKey);
            // The task is kept on the activity so ShareThemeCancelListener can stop it.
            activity.uploadTask = new UploadTask(activity,
                    "http://themes.example/wp8/ThemeAdd.aspx",
                    shareName,
                    new String[]{path},
                    new UploadProgressListener(this, dialog));
            activity.uploadTask.setCallback(new ShareThemeResultHandler(this, dialog)).startUpload();
        }
    }
}
