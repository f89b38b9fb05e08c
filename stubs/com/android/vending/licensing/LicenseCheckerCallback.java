package com.android.vending.licensing;

/**
 * Stand-in for the old licensing library's callback (the library cannot be had).
 */
public interface LicenseCheckerCallback {
    /**
     * Only NOT_MARKET_MANAGED exists here; the library's enum also has codes such as
     * INVALID_PACKAGE_NAME and MISSING_PERMISSION.
     */
    enum ApplicationErrorCode {
        NOT_MARKET_MANAGED
    }

    void allow();

    void dontAllow();

    void applicationError(ApplicationErrorCode errorCode);
}
