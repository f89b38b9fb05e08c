/*
 * Reads the feedback box, trims it and hands non-empty text to a new FeedbackSendTask.
 */
package com.briravia.wp8launcher;

import android.view.View;

import com.app.common.util.ToastUtil;

/**
 * Sends the typed feedback. An empty text is not sent: the hint is shown again instead.
 */
class SendFeedbackListener implements android.view.View.OnClickListener {
    final ProposeAct act;

    SendFeedbackListener(ProposeAct proposeAct) {
        act = proposeAct;
    }

    public void onClick(View view) {
        // Trimming makes text made only of spaces count as empty.
        String text = act.editText.getText().toString().trim();
        if (text.length() == 0) {
            ToastUtil.show(act, R.string.feedback_about);
            return;
        }
        // THREAD_POOL_EXECUTOR is AsyncTask's shared pool, so this send can run beside other tasks
        // instead of queueing behind them.
        new FeedbackSendTask(act, text).executeOnExecutor(FeedbackSendTask.THREAD_POOL_EXECUTOR);
    }
}
