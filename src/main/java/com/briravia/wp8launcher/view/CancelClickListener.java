/*
 * Handles the cancel button of the delete confirmation dialog: it keeps its creating listener but
 * takes no action on click.
 */
package com.briravia.wp8launcher.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ItemActionListener parentListener;

    CancelClickListener(final ItemActionListener parent) {
        this.parentListener = parent;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
