/*
 * Handler for the cancel button of the delete-image dialog built by GalleryItemLongClickListener.
 * It holds that listener, but its click does nothing.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

class GalleryDeleteCancelListener implements android.view.View.OnClickListener {
    final GalleryItemLongClickListener parent;

    GalleryDeleteCancelListener(GalleryItemLongClickListener listener)
    {
        this.parent = listener;
    }

    @Override
    public void onClick(View view)
    {
    }
}
