/*
 * Holds the per-page state of a paper image view and is stored as that view's tag. The load
 * callbacks and the page listener read and update loadState, loading and visible.
 */
package com.briravia.wp8launcher.setting;

import android.widget.ProgressBar;

class PaperViewHolder {

    final LockScreenPaperDetailAct activity;
    public int loadState; // 0:初始，1加载失败，2加载成功
    public boolean loading;
    public ProgressBar progressBar;
    public boolean visible;

    PaperViewHolder(LockScreenPaperDetailAct activity) {
        this.activity = activity;
        loadState = 0;
        loading = false;
        visible = false;
    }

}
