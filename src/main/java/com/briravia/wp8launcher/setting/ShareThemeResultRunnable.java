/*
 * Acts on the already-shared check on the main thread. Code -10 shows the read-failure message.
 * Code 2 with a non-empty md5 stores the md5 and id on the activity and starts the share. Any
 * other code goes to ThemeDatabase.showError.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;

class ShareThemeResultRunnable implements Runnable {
    final ShareThemeQueryCallback callback;
    final int code;
    final String md5;
    final int themeId;
    ShareThemeResultRunnable(ShareThemeQueryCallback queryCallback, int resultCode, String md5, int themeId) {
        callback = queryCallback;
        code = resultCode;
        this.md5 = md5;
        this.themeId = themeId;
    }
    @Override
    public void run() {
        if (code == -10) {
            ToastUtil.show(callback.shareListener.activity, callback.shareListener.activity.getString(R.string.read_theme_fail));
            return;
        }
        if (code == 2) {
            // An empty md5 is treated as a read failure, so startShare never runs without one.
            if (TextUtils.isEmpty(md5)) {
                ToastUtil.show(callback.shareListener.activity, callback.shareListener.activity.getString(R.string.read_theme_fail));
            } else {
                // Stored first so that startShare finds them on the activity.
                callback.shareListener.activity.themeMd5 = md5;
                callback.shareListener.activity.themeId = themeId;
                callback.shareListener.activity.startShare();
            }
            return;
        }
        ThemeDatabase.showError(callback.shareListener.activity, code);
    }
}
