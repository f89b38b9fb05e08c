/*
 * Click handler for the about screen that opens a fixed forum page in whatever app handles a view
 * intent. If starting that activity throws, the exception is only printed and the click has no
 * other effect.
 */
package com.briravia.wp8launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BbsClickListener implements android.view.View.OnClickListener {
    final AboutAct act;

    BbsClickListener(AboutAct aboutact) {
        act = aboutact;
    }

    public void onClick(View view) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bbs.launcher.example/forum-256-1.html")));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
