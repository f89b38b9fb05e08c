package com.briravia.wp8launcher.setting;

import android.text.TextUtils;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;

/**
 * Acts on the shared-check result on the main thread.
 */
class ShareThemeResultRunnable implements Runnable {
    final ShareThemeQueryCallback outer;
    final int code;
    final String message;
    final int value;
    ShareThemeResultRunnable(ShareThemeQueryCallback callback, int resultCode, String text, int id) {
        outer = callback;
        code = resultCode;
        message = text;
        value = id;
    }
    @Override
    public void run() {
        // -10 means the theme could not be read.
        if (code == -10) {
            ToastUtil.show(outer.shareListener.activity, outer.shareListener.activity.getString(R.string.read_theme_fail));
            return;
        }
        // Sharing starts only for code 2 with a non-empty md5. The md5 and id are stored before
        // startShare runs.
        if (code == 2) {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show(outer.shareListener.activity, outer.shareListener.activity.getString(R.string.read_theme_fail));
            } else {
                outer.shareListener.activity.themeMd5 = message;
                outer.shareListener.activity.themeId = value;
                outer.shareListener.activity.startShare();
            }
            return;
        }
        // Every other code goes to showError.
        ThemeDatabase.showError(outer.shareListener.activity, code);
    }
}
