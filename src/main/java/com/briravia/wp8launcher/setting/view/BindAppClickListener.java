/*
 * Starts the app picker for a result under request code 2, passing a title string and a shortcut
 * flag that is 2 when the editor's shortcut mode is 0 and 1 for any other mode.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.AppPickAct;

class BindAppClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	BindAppClickListener(AppCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(editor.context, AppPickAct.class);
        intent.putExtra("extral_text", editor.host.getString(R.string.binding_app_title));
        intent.putExtra("extral_short_cut", editor.settings.getShortcutMode() == 0 ? 
        		2 : 1);
        // The binding_app button in CellEditClickListener sends the same request, so both results
        // come back to the host under code 2.
        editor.host.startActivityForResult(intent, 2);
	}
}
