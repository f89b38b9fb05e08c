/*
 * Reads home cells from a CellStore and asks the package manager for the launcher activities of
 * other packages. Each activity becomes an AppInfo with a ready launch intent. findApp reuses that
 * scan to pick one activity and writes its icon to a PNG file through IconPathUtil.
 */
package com.briravia.wp8launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.anall.apps.model.AppInfo;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.db.CellStore;
import com.briravia.wp8launcher.util.IconPathUtil;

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

    /**
     * Each call asks the package manager anew, and nothing is cached.
     */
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
            // FLAG_ACTIVITY_NEW_TASK lets this intent start an activity from a non-Activity
            // context.
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apps.items.add(app);
        }
        return apps;
    }

    /**
     * The launchable app of that activity, its icon written to the icon folder; null when it is
     * not installed.
     */
    public AppInfo findApp(String pkg, String cls) {
        ComponentName component = new ComponentName(pkg, cls);
        // Runs a full getAllApps scan per call and matches on the exact package and class. An
        // activity of this launcher's own package never matches, since the scan skips it.
        for (AppInfo app : getAllApps().items) {
            if (!component.equals(app.intent.getComponent()))
                continue;
            // Drawables without a fixed size report -1 as their intrinsic width or height.
            // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects sizes below 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, app.icon.getIntrinsicWidth()), Math.max(1, app.icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            app.icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            app.icon.draw(new Canvas(bitmap));
            // Example: component com.foo/.Main flattens to com.foo/.Main and is saved as
            // com.foo_.Main.png. The slash is swapped so the name stays a single file name.
            String name = component.flattenToShortString().replace('/', '_') + ".png";
            // When the save fails, iconPath keeps its earlier value, yet the app is still
            // returned.
            if (IconPathUtil.save(bitmap, name))
                app.iconPath = IconPathUtil.toFullPath(name);
            return app;
        }
        return null;
    }
}
