/*
 * Uses the app's default preferences file, which is separate from LockScreenConfig's lock_screen
 * file. putString saves with apply, so the new value can be read back at once.
 */
package com.app.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default preferences.
 */
public class PrefUtils {
    public static String getString(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
