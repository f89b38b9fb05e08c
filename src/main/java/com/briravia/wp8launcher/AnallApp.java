package com.briravia.wp8launcher;

import android.app.Application;
import android.view.Display;
import android.view.WindowManager;

import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.model.LauncherModel;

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
    }

    public CellStore getCellStore() {
        if (cellStore == null)
            cellStore = new CellStore(this);
        return cellStore;
    }

    /**
     * The channel the app was published through; 1 searches with Baidu, the others with Google.
     */
    public int getFromId() {
        return getResources().getInteger(R.integer.from_id);
    }

    public Display getScreen() {
        return ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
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
