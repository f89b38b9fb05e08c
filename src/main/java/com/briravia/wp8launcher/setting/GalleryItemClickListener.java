/*
 * Item tap handler for the gallery grid. It forwards the tapped view to the activity's menu click
 * handler, which acts on the view's id; for example, id 10 starts the image picker.
 */
package com.briravia.wp8launcher.setting;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryPickAct galleryAct;

    GalleryItemClickListener(GalleryPickAct act)
    {
        this.galleryAct = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.galleryAct.menuClickListener.onClick(view);
    }
}
