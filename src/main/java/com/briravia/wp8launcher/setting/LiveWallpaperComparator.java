/*
 * Compares two resolved wallpaper activities by their PackageManager labels, ignoring case, for
 * sorting. String.valueOf turns a null label into the text "null" instead of throwing.
 */
package com.briravia.wp8launcher.setting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Orders the installed live wallpapers by their labels.
 */
class LiveWallpaperComparator implements Comparator<ResolveInfo> {
    final Context context;
    final PackageManager packageManager;

    LiveWallpaperComparator(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(ResolveInfo first, ResolveInfo second) {
        return String.valueOf(first.loadLabel(packageManager)).compareToIgnoreCase(String.valueOf(second.loadLabel(packageManager)));
    }
}
