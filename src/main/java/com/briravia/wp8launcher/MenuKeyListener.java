/*
 * Dialog key listener that dismisses the dialog on the menu key's down event and reports the event
 * as handled. Every other key event, including the menu key's up event, returns false so normal
 * handling goes on.
 */
package com.briravia.wp8launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MenuKeyListener implements DialogInterface.OnKeyListener {
    final AnallLauncher launcher;

    MenuKeyListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // dismiss on menu key down
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
