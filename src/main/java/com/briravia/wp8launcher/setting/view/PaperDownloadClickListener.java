/*
 * Holds the detail view and forwards the tap to its shared menu handler, so the wallpaper download
 * code stays in ThemeDetailView.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* Downloads the theme's wallpaper (action 2 of the detail view).
* 
*/
class PaperDownloadClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    PaperDownloadClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 2 to the owner's shared menu handler.
        owner.handleMenuAction(2);
    }
}
