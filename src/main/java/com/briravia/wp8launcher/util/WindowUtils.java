/*
 * Sets up an activity's window before its content is set: the title bar is dropped while no decor
 * view exists yet, and the soft-input mode is set unless -1 is passed.
 */
package com.briravia.wp8launcher.util;

import android.app.Activity;
import android.view.Window;

/**
 * Prepares a screen's window before its content is set.
 */
public class WindowUtils {
    /**
     * Drops the title bar; a soft-input mode other than -1 is applied too.
     */
    public static void init(Activity activity, int softInputMode) {
        // A screen that rebuilds itself (SettingAct.setPage) comes here again with its content set,
        // when the window takes no more features.
        if (activity.getWindow().peekDecorView() == null)
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing -1 leaves the window's current soft-input mode as it is.
        if (softInputMode != -1)
            activity.getWindow().setSoftInputMode(softInputMode);
    }
}
