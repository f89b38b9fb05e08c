/*
 * Shows or hides the delete panel on each click, but only when the host's intent has
 * cell_delete_or_not equal to 0; any other value, including a missing extra, always hides it.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class CellDeleteToggleListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	CellDeleteToggleListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		// A missing extra reads as -1, which takes the hide branch.
		int deleteFlag = editor.host.getIntent().getIntExtra("cell_delete_or_not", -1);
		if(deleteFlag != 0){
			editor.deletePanel.setVisibility(View.GONE);
		}else{
			if(editor.deletePanel.getVisibility() == View.GONE ){
				editor.deletePanel.setVisibility(View.VISIBLE);
			}else{
				editor.deletePanel.setVisibility(View.GONE);
			}
		}
	}
}
