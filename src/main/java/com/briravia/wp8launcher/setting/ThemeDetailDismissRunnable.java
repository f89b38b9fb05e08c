/*
 * Runs on the main thread after the bitmap thread saves its file, and loads the theme with that
 * thread's progress dialog.
 */
package com.briravia.wp8launcher.setting;

class ThemeDetailDismissRunnable implements Runnable {
    final ThemeDetailBitmapThread thread;
    ThemeDetailDismissRunnable(ThemeDetailBitmapThread bitmapThread) {
        thread = bitmapThread;
    }
    @Override
    public void run() {
        thread.activity.loadThemeWithDialog(thread.dialog);
    }
}
