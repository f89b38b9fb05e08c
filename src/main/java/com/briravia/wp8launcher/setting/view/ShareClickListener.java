/*
 * Opens the user's share screen, or starts login first when the user is not logged in.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.MyShareAct;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

class ShareClickListener implements View.OnClickListener {

    final ThemeMainPage page;

    ShareClickListener(ThemeMainPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(page.activity, MyShareAct.class);
        if (!LoginChecker.isLoggedIn(page.activity)) {
            // Remembered so ThemeMainPage.onShow opens MyShareAct once the user comes back logged
            // in.
            page.pendingShare = true;
            LoginAllFragment.start(page.activity);
        } else {
            page.activity.startActivity(intent);
        }
    }
}
