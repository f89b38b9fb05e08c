package com.briravia.wp8launcher;

import android.app.Application;

/**
 * The application. It holds the running launcher, so the other screens can reach it.
 */
public class AnallApp extends Application {
    private static AnallApp instance;
    public AnallLauncher launcher;
    public HomeListener homeListener;

    public static AnallApp getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Applies changed settings to the running launcher.
     */
    public void refreshState() {
        if (launcher != null)
            launcher.handler.post(new ReloadTask(launcher));
    }
}
