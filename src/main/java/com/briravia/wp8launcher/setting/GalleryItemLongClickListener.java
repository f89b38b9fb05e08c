/*
 * Long-press handler for gallery items. A press on the position just past the adapter's path list
 * goes to the menu click handler. Any other position asks for confirmation, and on OK the delete
 * listener removes that image's file. Every branch returns true, so the long press is always
 * consumed.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.AdapterView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class GalleryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GalleryPickAct galleryAct;

    GalleryItemLongClickListener(GalleryPickAct act)
    {
        this.galleryAct = act;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A position equal to paths.size() is the extra cell after the images. For example, with 3
        // paths, positions 0 to 2 are images and position 3 is that cell.
        if (position == galleryAct.galleryAdapter.paths.size()) {
            galleryAct.menuClickListener.onClick(view);
        } else {
            String path = (String) galleryAct.galleryAdapter.getItem(position);
            new AlertDialogBuilder(galleryAct).setTitle(this.galleryAct.getString(R.string.warning)).setMessage(this.galleryAct.getString(R.string.whether_to_del_pic)).setPositiveButton(this.galleryAct.getString(R.string.ok), new GalleryDeleteConfirmListener(this, path)).setNegativeButton(this.galleryAct.getString(R.string.cancel), new GalleryDeleteCancelListener(this)).show();
        }
        return true;
    }
}
