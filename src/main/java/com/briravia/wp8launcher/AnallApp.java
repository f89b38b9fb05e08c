package com.briravia.wp8launcher;

import android.app.Application;

import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.model.LauncherModel;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.File;

/**
 * The application. It holds the running launcher, so the other screens can reach it.
 */
public class AnallApp extends Application {
    private static AnallApp instance;
    public AnallLauncher launcher;
    public HomeListener homeListener;
    private CellStore cellStore;
    private LauncherModel model;

    public static AnallApp getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        PathConfig.baseDir = getFilesDir().getPath() + File.separator;
    }

    public CellStore getCellStore() {
        if (cellStore == null)
            cellStore = new CellStore(this);
        return cellStore;
    }

    public LauncherModel getModel() {
        if (model == null)
            model = new LauncherModel(this, getCellStore());
        return model;
    }

    /**
     * Applies changed settings to the running launcher.
     */
    public void refreshState() {
        if (launcher != null)
            launcher.handler.post(new ReloadTask(launcher));
    }
}
