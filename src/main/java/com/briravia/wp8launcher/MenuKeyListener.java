package com.briravia.wp8launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MenuKeyListener implements DialogInterface.OnKeyListener {
    final AnallLauncher launcher;

    MenuKeyListener(AnallLauncher anallLauncher) {
        launcher = anallLauncher;
    }

    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        boolean flag;
        // dismiss on menu key down
        if (i == KeyEvent.KEYCODE_MENU && keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            dialoginterface.dismiss();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
