/*
 * Carries a context and a string resource id so that showSaveResult can post it to the main
 * looper; run then shows the toast on the main thread.
 */
package com.briravia.wp8launcher.db;

import android.content.Context;

import com.app.common.util.ToastUtil;

/**
 * Shows a theme save's result, posted to the main thread by the thread that saved.
 */
class SaveResultToast implements Runnable {
    final Context context;
    final int message;

    SaveResultToast(Context context, int message) {
        this.context = context;
        this.message = message;
    }

    public void run() {
        ToastUtil.show(context, message);
    }
}
