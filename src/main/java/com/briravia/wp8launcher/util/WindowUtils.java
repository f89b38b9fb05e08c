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
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (softInputMode != -1)
            activity.getWindow().setSoftInputMode(softInputMode);
    }
}
