/*
 * Negative-button handler of the license buy dialog. On click it exits the launcher, reached
 * through the LicenseCallback it was built with.
 */
package com.briravia.wp8launcher;

import android.view.View;

import com.briravia.wp8launcher.receiver.HomeRecevier;

class ExitClickListener implements android.view.View.OnClickListener {
    final LicenseCallback callback;

    ExitClickListener(LicenseCallback licensecallback) {
        callback = licensecallback;
    }

    public void onClick(View view) {
        HomeRecevier.exitLauncher(callback.launcher);
    }
}
