/*
 * Describes one theme for the theme screens. A file theme has fileName and path but no
 * ResolveInfo; a package theme has only its ResolveInfo and name. isFileTheme tests only
 * resolveInfo, and ThemeDatabase reads file themes only, giving null or -1 for the others.
 */
package com.briravia.wp8launcher.db;

import android.content.pm.ResolveInfo;

/**
 * A theme on this device: a file of the theme folder (saved here or downloaded), or an installed
 * theme package, whose activity answers "com.anall.wp8.theme.VIEW".
 */
public class LocalTheme {
    public String name;
    public String path;
    public String fileName;
    public ResolveInfo resolveInfo;

    public LocalTheme(ResolveInfo info, int index, String name) {
        resolveInfo = info;
        this.name = name;
    }

    /**
     * The theme file named fileName (without ".anall") in the theme folder.
     */
    public LocalTheme(String fileName, String name) {
        this.fileName = fileName;
        this.name = name;
        path = ThemeDatabase.getThemePath(fileName);
    }

    public boolean isFileTheme() {
        return resolveInfo == null;
    }

    /**
     * Names the theme's pictures: its file name, or its package.
     */
    public String getKey() {
        return isFileTheme() ? fileName : resolveInfo.activityInfo.packageName;
    }
}
