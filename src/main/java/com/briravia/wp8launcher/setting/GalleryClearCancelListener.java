/*
 * Handler for the cancel button of the gallery clear dialog built by GalleryMenuClickListener. It
 * holds that listener, but its click does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class GalleryClearCancelListener implements android.view.View.OnClickListener {
    final GalleryMenuClickListener parent;

    GalleryClearCancelListener(GalleryMenuClickListener listener)
    {
        this.parent = listener;
    }

    @Override
    public void onClick(View view)
    {
    }
}
