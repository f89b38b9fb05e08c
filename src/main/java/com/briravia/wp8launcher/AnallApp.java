/*
 * Keeps process-wide state, reached through the static getInstance, which onCreate sets before any
 * activity starts. The cell store, the launcher model and the refresh manager are each created on
 * first request and then kept; the model is built on the cell store. AnallLauncher sets and clears
 * the launcher field, and refreshState and getScreenshot do nothing useful without it.
 */
package com.briravia.wp8launcher;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.model.LauncherModel;
import com.briravia.wp8launcher.util.PathConfig;

import java.io.File;

/**
 * The application. It holds the running launcher, so the other screens can reach it.
 */
public class AnallApp extends Application {
    private static AnallApp instance;
    /** The folder of the DIY widgets, which their editor reads and writes. */
    public static String widgetPath;
    public AnallLauncher launcher;
    /**
     * AnallLauncher.onCreate sets this to a HomeListener over that launcher.
     */
    public HomeListener homeListener;
    private CellStore cellStore;
    private LauncherModel model;
    // What the theme screens hand to the next screen they open: a LocalTheme or a Bitmap.
    private Object detailData;
    private RefreshManager refreshManager;
    private CellInfo editingCell;

    public static AnallApp getInstance() {
        return instance;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        // Points to files/widgets in the app's private storage.
        widgetPath = new File(getFilesDir(), "widgets").getPath();
        // Ends with a separator, so a file name can be appended directly.
        PathConfig.baseDir = getFilesDir().getPath() + File.separator;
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
        // getCellStore is called first, so the store exists before the model that reads it is
        // built.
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
        // The reload runs later on the launcher's main-thread handler; with no launcher this does
        // nothing.
        if (launcher != null)
            launcher.handler.post(new ReloadTask(launcher));
    }

    public void setDetailTheme(LocalTheme theme) {
        // Overwrites whatever the other setter left, so a reader must check whether it got a
        // LocalTheme or a Bitmap.
        detailData = theme;
    }

    public void setDetailBitmap(Bitmap bitmap) {
        detailData = bitmap;
    }

    public Object getDetailData() {
        return detailData;
    }

    /**
     * A picture of the launcher's screen as it is drawn now; null while no launcher shows.
     */
    public Bitmap getScreenshot() {
        View root = launcher == null ? null : launcher.rootView;
        // A view that has not been laid out has zero size, and createBitmap rejects zero sizes, so
        // null is returned in that case.
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0)
            return null;
        // Full ARGB size, four bytes per pixel: a 1080 by 1920 screen takes about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
