/*
 * Handler for the confirm button of the delete-image dialog. It deletes the file at the stored
 * path, then has the gallery adapter reload its files and redraw.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

class GalleryDeleteConfirmListener implements android.view.View.OnClickListener {
    final GalleryItemLongClickListener parent;
    final String path;

    GalleryDeleteConfirmListener(GalleryItemLongClickListener listener, String path)
    {
        this.parent = listener;
        this.path = path;
    }

    @Override
    public void onClick(View view)
    {
        // A null or empty path skips the delete and the reload. The result of delete is not
        // checked, so the reload simply lists whatever files remain.
        if (!TextUtils.isEmpty(this.path)) {
            new File(this.path).delete();
            this.parent.galleryAct.galleryAdapter.loadFiles();
            this.parent.galleryAct.galleryAdapter.notifyDataSetChanged();
        }
    }
}
