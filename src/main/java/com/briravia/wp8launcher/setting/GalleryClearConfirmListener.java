/*
 * Handler for the confirm button of the gallery clear dialog. When custom images exist, it clears
 * them through ImageUtils and empties the gallery adapter. When none exist, it loads the default
 * image set into the activity instead. The choice uses the flag captured when the dialog was
 * built, not the state at click time.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.util.ImageUtils;

/**
 * hasCustomImages tells whether custom images existed when the dialog opened.
 */
class GalleryClearConfirmListener implements android.view.View.OnClickListener {
    final GalleryMenuClickListener parent;
    final boolean hasCustomImages;

    GalleryClearConfirmListener(GalleryMenuClickListener listener, boolean hasCustomImages)
    {
        this.parent = listener;
        this.hasCustomImages = hasCustomImages;
    }

    @Override
    public void onClick(View view)
    {
        if (hasCustomImages) {
            ImageUtils.getInstance().clearAll();
            this.parent.galleryAct.galleryAdapter.clear();
        } else {
            this.parent.galleryAct.setImages(ImageUtils.getDefaultImages());
        }
    }
}
