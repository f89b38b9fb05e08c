/*
 * Click handler for the gallery screen's actions, chosen by view id. Adding starts a system image
 * picker with request code 1. Selecting opens ImageBrower with code 3. Deleting opens a
 * confirmation dialog that either clears the custom images or restores the defaults. The pickers'
 * results come back to the gallery activity under those codes.
 */
package com.briravia.wp8launcher.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.image.ImageBrower;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

class GalleryMenuClickListener implements android.view.View.OnClickListener {
    final GalleryPickAct galleryAct;

    GalleryMenuClickListener(GalleryPickAct act)
    {
        this.galleryAct = act;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            // Literal id 10 is handled like the add button. Views forwarded from gallery item taps
            // and long presses reach this switch with their own ids.
            case 10:
            case R.id.btn_add:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    this.galleryAct.startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // Fall back to a generic content picker
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    try {
                        this.galleryAct.startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e1) {
                        // No picker available, nothing to do
                    }
                }
                break;
            case R.id.btn_select:
                Intent dataIntent = new Intent(this.galleryAct, ImageBrower.class);
                this.galleryAct.startActivityForResult(dataIntent, 3);
                break;
            case R.id.btn_del:
                // The flag is read once and used for both the message and the confirm listener, so
                // the dialog's text and its action on OK always agree.
                boolean hasCustomImages = this.galleryAct.hasCustomImages();
                String message;
                if (hasCustomImages) {
                    message = this.galleryAct.getString(R.string.whether_to_clear_pic);
                } else {
                    message = this.galleryAct.getString(R.string.whether_to_recover);
                }
                new AlertDialogBuilder(this.galleryAct).setTitle(this.galleryAct.getString(R.string.warning)).setMessage(message).setPositiveButton(this.galleryAct.getString(R.string.ok), new GalleryClearConfirmListener(this, hasCustomImages)).setNegativeButton(this.galleryAct.getString(R.string.cancel), new GalleryClearCancelListener(this)).show();
                break;
            default:
                break;
        }
    }
}
