/*
 * Unlike the licensing library, whose checker takes a policy and key and answers later from the
 * licensing service, checkAccess here always calls dontAllow at once.
 */
package com.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the old licensing library's checker (the licence server cannot be had): every
 * check is refused.
 */
public class LicenseChecker {
    public LicenseChecker(Context context) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow();
    }
}
