package com.briravia.wp8launcher.setting;

import android.view.View;

import com.briravia.wp8launcher.util.ImageUtils;

/**
 * confirmed reflects whether custom images existed when the dialog opened. It does not record
 * which button was pressed.
 */
class GalleryClearConfirmListener implements android.view.View.OnClickListener {
    final GalleryMenuClickListener parent;
    final boolean confirmed;

    GalleryClearConfirmListener(GalleryMenuClickListener listener, boolean confirmed)
    {
        this.parent = listener;
        this.confirmed = confirmed;
    }

    @Override
    public void onClick(View view)
    {
        // true clears every stored image and the adapter. false restores the default images.
        if (confirmed) {
            ImageUtils.getInstance().clearAll();
            this.parent.galleryAct.galleryAdapter.clear();
        } else {
            this.parent.galleryAct.setImages(ImageUtils.getDefaultImages());
        }
    }
}
