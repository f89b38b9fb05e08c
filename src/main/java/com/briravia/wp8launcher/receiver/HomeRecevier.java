/*
 * Forwards screen-off broadcasts to the launcher it was built with. It also offers a static exit
 * that stops the status-bar service and finishes whichever launcher the app object holds.
 */
package com.briravia.wp8launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.anall.statusbar.BarService;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;

/**
 * Registered by the launcher for screen off; also ends the launcher on request.
 */
public class HomeRecevier extends BroadcastReceiver {
    private final AnallLauncher launcher;

    public HomeRecevier(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public void onReceive(Context context, Intent intent) {
        // Every other action is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
            launcher.onScreenOff();
    }

    /**
     * Stops the status-bar service and finishes the launcher.
     */
    public static void exitLauncher(Context context) {
        context.stopService(new Intent(context, BarService.class));
        // Read from the app object rather than a receiver field, so the static call works with no
        // receiver instance. The null check covers an app object that holds none.
        AnallLauncher launcher = AnallApp.getInstance().launcher;
        if (launcher != null)
            launcher.finish();
    }
}
