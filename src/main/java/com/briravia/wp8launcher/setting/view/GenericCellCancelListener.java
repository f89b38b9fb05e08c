/*
 * Sets the result before finish so it is in place when the activity closes. The cell edited so far
 * is left as it is and is not saved here.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.view.View;

/**
 * Closes the editor as cancelled, returning no data.
 */
class GenericCellCancelListener implements View.OnClickListener {
	
	final GenericCellEditor editor;
	
	GenericCellCancelListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		editor.activity.setResult(Activity.RESULT_CANCELED);
		editor.activity.finish();
	}
}
