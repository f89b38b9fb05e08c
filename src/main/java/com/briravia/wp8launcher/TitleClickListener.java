/*
 * Finishes the held MoreAct on any click; no result is set, so a caller waiting for one gets a
 * cancel.
 */
package com.briravia.wp8launcher;

import android.view.View;

/**
 * The title, with its back arrow, closes the More screen.
 */
class TitleClickListener implements android.view.View.OnClickListener {
    final MoreAct act;

    TitleClickListener(MoreAct moreAct) {
        act = moreAct;
    }

    public void onClick(View view) {
        act.finish();
    }
}
