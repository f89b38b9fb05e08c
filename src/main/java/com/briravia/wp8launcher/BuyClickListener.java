/*
 * Turns the launcher's own package name into a market URI and starts it from the launcher activity
 * reached through the callback, so the listing is always the one for the installed package.
 */
package com.briravia.wp8launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Positive button of the buy dialog: opens the launcher's store listing.
 */
class BuyClickListener implements android.view.View.OnClickListener {
    final LicenseCallback callback;

    BuyClickListener(LicenseCallback licensecallback) {
        callback = licensecallback;
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + callback.launcher.getPackageName()));
        try {
            // Only a missing handler for the market scheme is caught.
            callback.launcher.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app: the listing cannot be shown
        }
    }
}
