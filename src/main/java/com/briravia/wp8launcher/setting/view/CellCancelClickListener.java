/*
 * Closes the editor's host activity with RESULT_CANCELED and no result intent, so any edits to the
 * cell are dropped.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.view.View;

class CellCancelClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	CellCancelClickListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		editor.host.setResult(Activity.RESULT_CANCELED);
        editor.host.finish();
	}
}
