package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CellConfirmClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	CellConfirmClickListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
        // writeToIntent must fill the intent before setResult, so the caller receives the edited
        // cell with RESULT_OK.
        editor.cell.writeToIntent(intent);
        editor.host.setResult(Activity.RESULT_OK, intent);
        editor.host.finish();
	}
}
