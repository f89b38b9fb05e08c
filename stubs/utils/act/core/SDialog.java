package utils.act.core;

import android.app.Activity;

/**
 * Stand-in for an outside SDK's dialog hook that the search screen creates and drops; it shows
 * nothing.
 */
public class SDialog {
    public SDialog(Activity activity) {
    }
}
