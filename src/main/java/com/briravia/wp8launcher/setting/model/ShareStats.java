/*
 * Plain holder of five counters. The fields are public and writable by any code, while the getters
 * only read them back. Nothing here ties the passed, checking and rejected counts to shareCount.
 */
package com.briravia.wp8launcher.setting.model;

/**
 * A user's shared themes counted: shared, downloaded by others, and by review state.
 */
public class ShareStats {
    public int shareCount;
    public int downloadCount;
    public int passedCount;
    public int checkingCount;
    public int rejectedCount;

    public int getShareCount() {
        return shareCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getPassedCount() {
        return passedCount;
    }

    public int getCheckingCount() {
        return checkingCount;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }
}
