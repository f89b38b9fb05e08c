/*
 * Validates the share form and then asks ThemeDatabase whether the theme was already shared.
 * Checks run in order: a non-empty trimmed name, a chosen category, then a logged-in user; the
 * first failing check shows a message or the login screen and stops.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.ThemeDatabase;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

class ShareThemeSubmitListener implements View.OnClickListener {
    final ShareThemeAct activity;
    ShareThemeSubmitListener(ShareThemeAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // Stored on the activity trimmed, so a name made only of spaces counts as empty.
        activity.themeName = activity.themeNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.themeName)) {
            ToastUtil.show(activity, activity.getString(R.string.fill_theme_name));
            return;
        }
        if (activity.categoryId < 1) {
            ToastUtil.show(activity, activity.getString(R.string.select_category));
            return;
        }
        if (!LoginChecker.isLoggedIn(activity)) {
            LoginAllFragment.start(activity);
            return;
        }
        // The reply comes back through ShareThemeQueryCallback.
        new ThemeDatabase().checkShared(activity, activity.themeKey, new ShareThemeQueryCallback(this));
    }
}
