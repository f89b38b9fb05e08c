/*
 * Reads and writes four ints in the private "launcher_prefs" file; each getter supplies its own
 * default when the key is absent.
 */
package com.briravia.wp8launcher.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app list's settings: its title style, icon colour and icon spacing.
 */
public class LauncherPrefs {
    private final SharedPreferences prefs;

    public LauncherPrefs(Context context) {
        prefs = context.getSharedPreferences("launcher_prefs", Context.MODE_PRIVATE);
    }

    private void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right after sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * 1 titles the app list "app", 2 "app1"; 0 leaves the launcher's own title.
     */
    public int getAppNameType() {
        return prefs.getInt("app_name_type", 0);
    }

    public void setAppNameType(int type) {
        putInt("app_name_type", type);
    }

    /**
     * -1 means the icons take the theme colour.
     */
    public int getIconColor() {
        return prefs.getInt("icon_color", -1);
    }

    public void setIconColor(int color) {
        putInt("icon_color", color);
    }

    public int getHorizontalValue() {
        // Both spacing values default to 50 until first set.
        return prefs.getInt("horizontal_value", 50);
    }

    public void setHorizontalValue(int value) {
        putInt("horizontal_value", value);
    }

    public int getVerticalValue() {
        return prefs.getInt("vertical_value", 50);
    }

    public void setVerticalValue(int value) {
        putInt("vertical_value", value);
    }
}
