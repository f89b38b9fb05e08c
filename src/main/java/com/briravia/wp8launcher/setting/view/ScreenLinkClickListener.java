/*
 * Holds the detail view and forwards the tap to its shared menu handler, so the link-opening code
 * stays in ThemeDetailView.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
* Opens the theme's screen link (action 0 of the detail view).
* 
*/
class ScreenLinkClickListener implements View.OnClickListener
{
    final ThemeDetailView owner;

    ScreenLinkClickListener(ThemeDetailView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Passes action code 0 to the owner's shared menu handler.
        owner.handleMenuAction(0);
    }
}
