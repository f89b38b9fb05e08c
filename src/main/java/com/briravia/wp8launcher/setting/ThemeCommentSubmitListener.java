/*
 * Checks the comment form before sending. The user must be logged in, must have given a score of
 * at least 1 and must have typed text. The first failing check shows the login screen or a message
 * and stops; otherwise the text goes to sendComment.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;
import android.view.View;

import com.app.common.util.ToastUtil;
import com.briravia.wp8launcher.R;
import com.mgyun.login.account.LoginChecker;
import com.mgyun.login.ui.LoginAllFragment;

class ThemeCommentSubmitListener implements View.OnClickListener {
    final ThemeCommentAct activity;
    ThemeCommentSubmitListener(ThemeCommentAct act) {
        activity = act;
    }
    @Override
    public void onClick(View v) {
        // The text is not trimmed, so a comment made only of spaces passes the empty check.
        String msg = activity.commentEdit.getText().toString();
        if (!LoginChecker.isLoggedIn(activity.getBaseContext())) {
            LoginAllFragment.start(activity.getBaseContext());
            return;
        }
        if (activity.score < 1) {
            ToastUtil.show(activity, activity.getString(R.string.please_theme_score));
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show(activity, activity.getString(R.string.please_input_content));
            return;
        }
        activity.sendComment(msg);
    }
}
