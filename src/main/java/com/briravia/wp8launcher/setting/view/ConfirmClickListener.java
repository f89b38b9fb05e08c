/*
 * Confirms the cell editor: the edited cell writes itself into a fresh Intent, which is returned
 * as RESULT_OK before the editor activity closes.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final GenericCellEditor editor;
	
	ConfirmClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent();
		editor.cell.writeToIntent(intent);
		editor.activity.setResult(Activity.RESULT_OK, intent);
		editor.activity.finish();
	}
}
