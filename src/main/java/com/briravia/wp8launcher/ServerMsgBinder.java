/*
 * Puts the message text of a successful server result into the TextView it was built with.
 */
package com.briravia.wp8launcher;

import android.widget.TextView;

import com.briravia.wp8launcher.server.ServerMsgCallback;
import com.briravia.wp8launcher.server.ServerMsgResult;

/**
 * Shows a fetched server message on the More screen.
 */
class ServerMsgBinder implements ServerMsgCallback {
    final MoreAct act;
    final TextView textView;

    ServerMsgBinder(MoreAct moreAct, TextView textview) {
        act = moreAct;
        textView = textview;
    }

    public void onResult(ServerMsgResult result) {
        // A null or failed result leaves the view's current text in place.
        if (result != null && result.data.success)
            textView.setText(result.data.msg);
    }
}
