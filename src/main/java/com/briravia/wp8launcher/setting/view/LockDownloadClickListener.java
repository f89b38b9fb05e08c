/*
 * Holds the detail view and forwards the tap to its shared handler, so the download code stays in
 * ThemeDetailView.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* Downloads the theme's lock screen picture (action 3 of the detail view).
* 
*/
class LockDownloadClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    LockDownloadClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 3 to the owner's shared menu handler.
        owner.handleMenuAction(3);
    }
}
