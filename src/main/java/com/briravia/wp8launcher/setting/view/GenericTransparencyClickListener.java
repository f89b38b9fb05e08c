/*
 * Opens the transparency setting screen for the edited cell. It passes the cell's background, text
 * and light alpha as whole percentages in three extras and expects a result under request code 4.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class GenericTransparencyClickListener implements View.OnClickListener {

	final GenericCellEditor editor;
	
	GenericTransparencyClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View v) {
		Intent intent = new Intent(editor.context,
				SettingDeskItemsAct.class);
		intent.putExtra("PAGE", 180);
		// alpha values (0..255) are passed as percentages
		int bgPercent = 100 - this.editor.cell.getBgAlpha() * 100 / 255;
		intent.putExtra("extral_value", bgPercent);
		int textPercent = 100 - this.editor.cell.getTextAlpha() * 100 / 255;
		intent.putExtra("extral_value1", textPercent);
		// The light is not inverted. A nonzero result gets one added, so alpha 128 gives 50, then 51.
		int light = (this.editor.cell.getLightAlpha() * 100) / 255;
		if (light > 0) {
			light++;
		}
		intent.putExtra("extral_value2", light);
		this.editor.activity.startActivityForResult(intent, 4);
	}
}
