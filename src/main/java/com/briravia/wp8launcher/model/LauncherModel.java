package com.briravia.wp8launcher.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.db.CellStore;

import java.util.List;

/**
 * What the home shows: the cells kept in the store and the apps that can be launched.
 */
public class LauncherModel {
    private final Context context;
    private final CellStore store;

    public LauncherModel(Context context, CellStore store) {
        this.context = context;
        this.store = store;
    }

    public List<CellInfo> getCells() {
        return store.loadCells();
    }

    public CellInfo getCellByType(int type) {
        return store.findCell(type);
    }

    public AppList getAllApps() {
        AppList apps = new AppList();
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            // The launcher itself is the home, not one of its tiles.
            if (ri.activityInfo.packageName.equals(context.getPackageName()))
                continue;
            AppInfo app = new AppInfo();
            app.title = ri.loadLabel(pm).toString();
            app.icon = ri.loadIcon(pm);
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apps.items.add(app);
        }
        return apps;
    }
}
