/*
 * Ends a theme save on the page's handler thread: dismisses the progress dialog only if the
 * activity is still alive, then reloads the grid so the new theme appears.
 */
package com.briravia.wp8launcher.setting.view;

class SaveDoneRunnable implements Runnable {

    final SaveThemeThread thread;

    SaveDoneRunnable(SaveThemeThread saveThread) {
        this.thread = saveThread;
    }

    @Override
    public void run() {
        if (this.thread.page.activity != null && !thread.page.activity.isFinishing()) {
            this.thread.dialog.dismiss();
        }
        this.thread.page.adapter.reload();
    }
}
