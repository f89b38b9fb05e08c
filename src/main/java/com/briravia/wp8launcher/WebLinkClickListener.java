/*
 * Starts a VIEW intent for the fixed site address from the More screen.
 */
package com.briravia.wp8launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the launcher's website, whose address the More screen shows as a link.
 */
class WebLinkClickListener implements android.view.View.OnClickListener {
    final MoreAct act;

    WebLinkClickListener(MoreAct moreAct) {
        act = moreAct;
    }

    public void onClick(View view) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://wp8.launcher.example")));
        } catch (Exception exception) {
            // A missing browser or any other start error is only printed; the screen stays as it
            // was.
            exception.printStackTrace();
        }
    }
}
