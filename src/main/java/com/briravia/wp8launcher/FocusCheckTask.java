/*
 * Runnable that waits for window focus. While the root view lacks focus and skipFocusWait is
 * false, it posts itself again ten seconds later; otherwise it reapplies full screen.
 */
package com.briravia.wp8launcher;

class FocusCheckTask
    implements Runnable {

    final AnallLauncher launcher;

    FocusCheckTask(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void run() {
        if (!launcher.rootView.hasWindowFocus() && !launcher.skipFocusWait)
            launcher.handler.postDelayed(launcher.focusCheckTask, 10000L);
        else
            AnallLauncher.applyFullScreen(launcher, false);
    }
}
