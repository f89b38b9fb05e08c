/*
 * Returns null from onBind, so the service cannot be bound and is only started and stopped.
 */
package com.anall.statusbar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The launcher's own status bar runs while this service is started (status-bar modes 1 and 3).
 */
public class BarService extends Service {
    public IBinder onBind(Intent intent) {
        return null;
    }
}
