/*
 * Forwards the click straight to the editor's refreshPage and holds no state of its own.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class RefreshPageClickListener implements View.OnClickListener {

	final GenericCellEditor editor;
	
	RefreshPageClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		editor.refreshPage();
	}
}
