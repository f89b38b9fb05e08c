/*
 * refreshState runs on the calling thread; done is only queued on the main looper, so it never
 * runs before refresh has returned.
 */
package com.briravia.wp8launcher;

import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes the launcher on request of a settings page: the running launcher reloads, then the
 * caller's task runs on the main thread, after the reload.
 */
public class RefreshManager {
    public void refresh(AnallApp app, Runnable done) {
        app.refreshState();
        new Handler(Looper.getMainLooper()).post(done);
    }
}
