/*
 * Opens the text style picker seeded with the cell's current text color, gravity, title and text
 * art, so it starts from the present style, and returns the choice under request code 6.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.TextStylePickAct;

class TextStyleClickListener implements View.OnClickListener {

	final GenericCellEditor editor;
	
	TextStyleClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View v) {
		Intent intent = new Intent(this.editor.context,
				TextStylePickAct.class);
		intent.putExtra("text_color", this.editor.cell.textColor);
		intent.putExtra("text_gravity", this.editor.cell.getTextGravity());
		intent.putExtra("text_name", this.editor.cell.title);
		intent.putExtra("text_art", this.editor.cell.textArt);
		this.editor.activity.startActivityForResult(intent, 6);
	}
}
