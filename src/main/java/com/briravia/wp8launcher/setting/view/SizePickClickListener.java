/*
 * Opens the size picker with the cell's current size info under extral_info, so the picker starts
 * from the present size, and waits for the choice under request code 2.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.SizePickAct;

class SizePickClickListener implements View.OnClickListener {
	
	final GenericCellEditor editor;
	
	SizePickClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(editor.context, SizePickAct.class);
		intent.putExtra("extral_info", this.editor.cell.getSizeInfo());
		editor.activity.startActivityForResult(intent, 2);
	}
}
