/*
 * Posts an ActivityBroadcastTask to the launcher's handler on each resume, so the broadcast runs
 * after the resume callback returns rather than inside it.
 */
package com.briravia.wp8launcher;

/**
 * Told by every NoSearchAct screen when it resumes, so the launcher sends its broadcast while a
 * screen of its own is in front.
 */
class HomeListener {
    final AnallLauncher launcher;

    HomeListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onActivityResume() {
        launcher.handler.post(new ActivityBroadcastTask(launcher));
    }
}
