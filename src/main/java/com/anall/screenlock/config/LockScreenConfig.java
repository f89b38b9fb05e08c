/*
 * Wraps the private "lock_screen" SharedPreferences file. Each getter returns its stored value or
 * a fixed default. Each setter writes one key with apply, which updates the in-memory values at
 * once and saves to disk in the background. Every instance sees the others' writes because the
 * platform returns the same preferences object for the same name.
 */
package com.anall.screenlock.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The lock screen's settings, kept in one SharedPreferences file.
 */
public class LockScreenConfig {
    private final SharedPreferences prefs;

    public LockScreenConfig(Context context) {
        prefs = context.getSharedPreferences("lock_screen", Context.MODE_PRIVATE);
    }

    /**
     * 1 to 6.
     */
    public int getStyle() {
        // The default 1 is the bottom-left layout in WPLockAct.
        return prefs.getInt("style", 1);
    }

    public void setStyle(int style) {
        prefs.edit().putInt("style", style).apply();
    }

    public int getStatusBarState() {
        // WPLockAct keeps the status bar only for 1; the default 0 hides it.
        return prefs.getInt("status_bar_state", 0);
    }

    public void setStatusBarState(int state) {
        prefs.edit().putInt("status_bar_state", state).apply();
    }

    public boolean isGapTimeEnabled() {
        return prefs.getBoolean("gap_time_enabled", false);
    }

    public void setGapTimeEnabled(boolean enabled) {
        prefs.edit().putBoolean("gap_time_enabled", enabled).apply();
    }

    public boolean isSmartUnlockEnabled() {
        return prefs.getBoolean("smart_unlock_enabled", false);
    }

    public void setSmartUnlockEnabled(boolean enabled) {
        prefs.edit().putBoolean("smart_unlock_enabled", enabled).apply();
    }

    /**
     * ARGB; white until one is picked.
     */
    public int getTextColor() {
        return prefs.getInt("text_color", Color.WHITE);
    }

    public void setTextColor(int color) {
        prefs.edit().putInt("text_color", color).apply();
    }

    /**
     * "none", "sound_<n>" for a sound of the app, or the path of an own file.
     */
    public String getLockSound() {
        return prefs.getString("lock_sound", "none");
    }

    /**
     * Takes the same forms as the lock sound; both default to "none".
     */
    public String getUnlockSound() {
        return prefs.getString("unlock_sound", "none");
    }

    public void setLockSound(String sound) {
        prefs.edit().putString("lock_sound", sound).apply();
    }

    public void setUnlockSound(String sound) {
        prefs.edit().putString("unlock_sound", sound).apply();
    }

    public String getPassword() {
        // The empty default means no password, so WPLockAct hides the field and unlocks on any
        // tap.
        return prefs.getString("password", "");
    }

    /**
     * "" turns the password off.
     */
    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    /**
     * The lock background: a file path, an asset path, the original URL of an online paper, or
     * "none" for the default.
     */
    public String getLockPaperPath() {
        // Only this value is kept here; WPLockAct draws the copy in files/lockbg and does not read
        // this path.
        return prefs.getString("lock_paper", "none");
    }

    public void setLockPaper(String path) {
        prefs.edit().putString("lock_paper", path).apply();
    }

    /**
     * The desktop wallpaper chosen here, as getLockPaperPath.
     */
    public String getDeskPaperPath() {
        return prefs.getString("desk_paper", "none");
    }

    /**
     * Kept under its own key, apart from lock_paper, so the two papers can differ.
     */
    public void setDeskPaper(String path) {
        prefs.edit().putString("desk_paper", path).apply();
    }
}
