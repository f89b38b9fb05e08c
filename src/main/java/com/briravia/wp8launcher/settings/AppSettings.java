/*
 * Wraps one private SharedPreferences file with typed getters and setters, each tied to a fixed
 * key. Every getter supplies its own default when the key is absent, mostly 0. Every setter writes
 * through apply, so new reads see the value at once while the disk write happens later.
 */
package com.briravia.wp8launcher.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's settings, kept in one SharedPreferences file.
 */
public class AppSettings {
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        // All instances opened with this name read the same preferences, so several AppSettings
        // objects can be used side by side.
        prefs = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
    }

    /**
     * One edit per call, so settings changed together are written separately.
     */
    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getStatusBarMode() {
        // The mode getters return 0 until a setter runs; ThemeSettingsPage treats 1 as on.
        return prefs.getInt("status_bar_mode", 0);
    }

    public int getBackgroundMode() {
        return prefs.getInt("background_mode", 0);
    }

    public int getBarNotifyMode() {
        return prefs.getInt("bar_notify_mode", 0);
    }

    public int getBarNotifyState() {
        return prefs.getInt("bar_notify_state", 0);
    }

    public int getLockStyleMode() {
        return prefs.getInt("lock_style_mode", 0);
    }

    /**
     * 1 until a license check has allowed the app, then 2.
     */
    public int getLicenseState() {
        // Defaults to 1 rather than 0, the state before any check.
        return prefs.getInt("license_state", 1);
    }

    public void setLicenseState(int state) {
        putInt("license_state", state);
    }

    public long getFirstRunTime() {
        // 0 until setFirstRunTime stores a time.
        return prefs.getLong("first_run_time", 0L);
    }

    public void setFirstRunTime(long time) {
        // Stored as a long, unlike the int modes.
        prefs.edit().putLong("first_run_time", time).apply();
    }

    /**
     * The newest version code an update check found; 0 before any check.
     */
    public int getLatestVersionCode() {
        return prefs.getInt("latest_version_code", 0);
    }

    public void setLatestVersionCode(int code) {
        putInt("latest_version_code", code);
    }

    public void setLastCheckTime(long time) {
        prefs.edit().putLong("last_check_time", time).apply();
    }

    public void setStatusBarMode(int mode) {
        putInt("status_bar_mode", mode);
    }

    public void setBackgroundMode(int mode) {
        putInt("background_mode", mode);
    }

    public void setLockStyleMode(int mode) {
        putInt("lock_style_mode", mode);
    }

    /**
     * 2 once a live wallpaper was chosen on the wallpaper screen; 0 before.
     */
    public int getWallpaperMode() {
        return prefs.getInt("wallpaper_mode", 0);
    }

    public void setWallpaperMode(int mode) {
        putInt("wallpaper_mode", mode);
    }

    public int getThemeColor() {
        // An ARGB value whose top byte of 0xff makes the default colour fully opaque.
        return prefs.getInt("theme_color", 0xff1ba1e2);
    }

    public void setThemeColor(int color) {
        putInt("theme_color", color);
    }

    public int getIconMode() {
        return prefs.getInt("icon_mode", 0);
    }

    public void setIconMode(int mode) {
        putInt("icon_mode", mode);
    }

    public int getShortcutMode() {
        return prefs.getInt("shortcut_mode", 0);
    }

    public void setShortcutMode(int mode) {
        putInt("shortcut_mode", mode);
    }

    /**
     * 1 prefers Google among the server's search engines.
     */
    public int getSearchEngine() {
        return prefs.getInt("search_engine", 0);
    }

    /**
     * Empty while the hidden apps need no password.
     */
    public String getHiddenAppsPassword() {
        // Returns the empty string, not null, when no password has been set.
        return prefs.getString("hidden_apps_password", "");
    }

    public void setHiddenAppsPassword(String password) {
        prefs.edit().putString("hidden_apps_password", password).apply();
    }

    /**
     * The hidden apps, each as its flattened component name.
     */
    public Set<String> getHiddenApps() {
        // Returns a new empty set when none is stored. A set returned by SharedPreferences must
        // not be changed in place.
        return prefs.getStringSet("hidden_apps", new HashSet<String>());
    }
}
