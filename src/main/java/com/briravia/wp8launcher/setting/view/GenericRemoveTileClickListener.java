/*
 * Handles a tap on the editor's remove-tile control by showing a warning dialog built from the
 * editor activity's strings. The OK and Cancel buttons each get their own listener, and each of
 * those holds this object to reach the editor.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.view.AlertDialogBuilder;

/**
 * Asks for confirmation. The tile is removed only through the positive button.
 */
class GenericRemoveTileClickListener implements View.OnClickListener {

	/**
	 * The editor's activity gives the dialog its context and strings, and the button listeners
	 * reach the editor through this field.
	 */
	final GenericCellEditor editor;
	
	GenericRemoveTileClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		new AlertDialogBuilder(editor.activity)
				.setTitle(editor.activity.getString(R.string.warning))
				.setMessage(editor.activity
						.getString(R.string.warning_msg_remove_tile))
				.setPositiveButton(editor.activity
						.getString(R.string.ok),
						new RemoveTileConfirmListener(this))
				.setNegativeButton(editor.activity
						.getString(R.string.cancel),
						new RemoveTileCancelListener(this)).show();
	}
}
