/*
 * checkUpdate tells the listener the check has started and runs UpdateCheckTask on the shared
 * pool; the task reports back through onChecked. onChecked always ends the check first, then
 * reports a failure, a newer version, or, if reportLatest is set, that the app is current.
 * setListener must be called before checkUpdate.
 */
package com.briravia.wp8launcher.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.update.ResultEvent;

/**
 * Runs the update check for a screen and tells its listener the outcome.
 */
public class ActivityHelper {
    final Context context;
    final boolean reportLatest;
    final boolean saveVersion;
    ActivityListener listener;

    /**
     * reportLatest: tell the listener when no newer version exists; saveVersion: keep the
     * server's version code in AppSettings, where the upgrade row reads it.
     */
    public ActivityHelper(Context context, boolean reportLatest, boolean saveVersion) {
        this.context = context;
        this.reportLatest = reportLatest;
        this.saveVersion = saveVersion;
    }

    public void setListener(ActivityListener activityListener) {
        listener = activityListener;
    }

    public void checkUpdate() {
        listener.onCheckStart();
        new UpdateCheckTask(this).executeOnExecutor(UpdateCheckTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The server's latest version code, or -1 when the check failed.
     */
    void onChecked(int latest) {
        listener.onCheckFinished();
        // A negative code means the check failed, so nothing is saved.
        if (latest < 0) {
            listener.onCheckFailed();
            return;
        }
        // Saved before the comparison, so an equal or older code is stored too.
        if (saveVersion)
            new AppSettings(context).setLatestVersionCode(latest);
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onCheckFailed();
            return;
        }
        // Example: with 5 installed, a server code of 6 reports an update, while 5 reports the
        // latest version only when reportLatest is set and otherwise nothing.
        if (latest > current)
            listener.onUpdateFound(new ResultEvent(latest));
        else if (reportLatest)
            listener.onLatestVersion();
    }
}
