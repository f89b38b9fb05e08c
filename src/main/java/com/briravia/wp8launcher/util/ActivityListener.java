package com.briravia.wp8launcher.util;

import com.briravia.wp8launcher.update.ResultEvent;

/**
 * Hears how an update check started by ActivityHelper goes; called on the main thread.
 */
public interface ActivityListener {
    void onCheckStart();

    /**
     * Returns true when the listener offered the update itself.
     */
    boolean onUpdateFound(ResultEvent event);

    void onCheckFailed();

    void onCheckCancelled();

    void onLatestVersion();

    void onCheckFinished();
}
