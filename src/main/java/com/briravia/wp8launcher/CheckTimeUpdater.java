/*
 * Receives a server message result and, on success, stores the time captured when this callback
 * was built, not the time the answer arrived.
 */
package com.briravia.wp8launcher;

import com.briravia.wp8launcher.server.ServerMsgCallback;
import com.briravia.wp8launcher.server.ServerMsgResult;

class CheckTimeUpdater implements ServerMsgCallback {
    final AnallLauncher launcher;
    /**
     * The value saved; it never changes after construction.
     */
    final long time;

    CheckTimeUpdater(AnallLauncher anallLauncher, long checkTime) {
        launcher = anallLauncher;
        time = checkTime;
    }

    public void onResult(ServerMsgResult result) {
        // The check time is saved only on a successful result. A null or failed result keeps the
        // previous value.
        if (result != null && result.data.success)
            launcher.launcherSettings.setLastCheckTime(time);
    }
}
