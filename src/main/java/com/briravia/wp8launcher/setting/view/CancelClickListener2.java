package com.briravia.wp8launcher.setting.view;

import android.view.View;

/**
 * Closes the editor as cancelled, returning no data.
 */
class CancelClickListener2 implements View.OnClickListener {
	
	final GenericCellEditor editor;
	
	CancelClickListener2(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		editor.activity.setResult(0);
		editor.activity.finish();
	}
}
