/*
 * Declares the callback that ThemeDatabase.loadTheme calls once, with 1 or -1.
 */
package com.briravia.wp8launcher.db;

/**
 * Told once a theme has been applied: a result above 0 means it was.
 */
public interface DownloadProgressCallback {
    void onFinished(int result);
}
