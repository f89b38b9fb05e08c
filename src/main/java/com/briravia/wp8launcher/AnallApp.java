package com.briravia.wp8launcher;

import android.app.Application;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.model.LauncherModel;

import java.io.File;

/**
 * The application. It holds the running launcher, so the other screens can reach it.
 */
public class AnallApp extends Application {
    private static AnallApp instance;
    /** The folder of the DIY widgets, which their editor reads and writes. */
    public static String widgetPath;
    public AnallLauncher launcher;
    public HomeListener homeListener;
    private CellStore cellStore;
    private LauncherModel model;
    private RefreshManager refreshManager;
    private CellInfo editingCell;

    public static AnallApp getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        widgetPath = new File(getFilesDir(), "widgets").getPath();
    }

    /**
     * The cell a settings screen works on, kept for a screen that is created again without it.
     */
    public void setEditingCell(CellInfo cell) {
        editingCell = cell;
    }

    public CellInfo getEditingCell() {
        return editingCell;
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

    public RefreshManager getRefreshManager() {
        if (refreshManager == null)
            refreshManager = new RefreshManager();
        return refreshManager;
    }

    /**
     * Applies changed settings to the running launcher.
     */
    public void refreshState() {
        if (launcher != null)
            launcher.handler.post(new ReloadTask(launcher));
    }
}
