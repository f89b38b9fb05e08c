/*
 * Toggles the editor's delete layout on each click, but only when the launching Intent carries
 * cell_delete_or_not equal to 0.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

	final GenericCellEditor editor;
	
	ToggleVisibilityListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		// A missing extra defaults to -1 and, like any nonzero value, forces the layout hidden.
		if (editor.activity.getIntent()
				.getIntExtra("cell_delete_or_not", -1) != 0) {
			editor.deleteLayout.setVisibility(View.GONE);
		} else if (editor.deleteLayout.getVisibility() == View.GONE) {
			editor.deleteLayout.setVisibility(View.VISIBLE);
		} else {
			editor.deleteLayout.setVisibility(View.GONE);
		}
	}
}
