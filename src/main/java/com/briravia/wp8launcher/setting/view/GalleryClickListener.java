/*
 * Opens the gallery picker from the cell editor with plain startActivity, so no request code or
 * result reaches the editor through this call.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.GalleryPickAct;

class GalleryClickListener implements View.OnClickListener {
	
	final GenericCellEditor editor;

	GalleryClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}

	public void onClick(View view) {
		Intent intent = new Intent(editor.context, GalleryPickAct.class);
		editor.activity.startActivity(intent);
	}
}
