/*
 * Receives license check results for the launcher. An allowed result stores license state 2 in the
 * launcher settings. A denial or an application error shows the buy dialog instead, with separate
 * listeners on its buy and exit buttons. Each result is ignored once the launcher is finishing.
 */
package com.briravia.wp8launcher;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class LicenseCallback implements LicenseCheckerCallback {
    final AnallLauncher launcher;

    LicenseCallback(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    private void showBuyDialog() {
        String s = launcher.getString(R.string.buy_tips);
        String s1 = launcher.getString(R.string.warning);
        // The builder is created once and kept on the launcher, so later results reuse it.
        // Together with the isShowing check, a repeated denial does not open a second dialog.
        if (launcher.buyDialog == null)
            launcher.buyDialog = new AlertDialogBuilder(launcher);
        // Shown only while the launcher is visible and the dialog is not already showing.
        if ((launcher.buyDialog == null || !launcher.buyDialog.isShowing()) && launcher.activityVisible) {
            launcher.buyDialog.setTitle(s1)
                    .setMessage(s)
                    .setPositiveButton(launcher.getString(R.string.buy), new BuyClickListener(this))
                    .setNegativeButton(launcher.getString(R.string.exit), new ExitClickListener(this))
                    .show();
        }
    }

    public void allow() {
        if (!launcher.isFinishing())
            launcher.launcherSettings.setLicenseState(2);
    }

    public void applicationError(com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode ApplicationErrorCode) {
        if (!launcher.isFinishing()) {
            showBuyDialog();
        }
    }

    public void dontAllow() {
        if (!launcher.isFinishing())
            showBuyDialog();
    }
}
