package com.briravia.wp8launcher.util;

import com.briravia.wp8launcher.AnallApp;

/**
 * Names of the app's drawables, which stay valid where a resource id may not.
 */
public class ResourceNames {
    /**
     * The drawable's name, or null for no drawable (0).
     */
    public static String nameOf(int id) {
        return id == 0 ? null : AnallApp.getInstance().getResources().getResourceEntryName(id);
    }
}
