/*
 * Launches the shared desk-items settings screen on page 900 to set contact grouping, passing a
 * title, an info string and the cell's current grouping flag, and waits for the answer under
 * request code 8.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.ContactsCell;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class GroupContactsClickListener implements View.OnClickListener {
	
	final GenericCellEditor editor;
	
	GroupContactsClickListener(GenericCellEditor editor) {
		this.editor = editor;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(editor.context,SettingDeskItemsAct.class);
		intent.putExtra("PAGE", 900);
		intent.putExtra("extral_value",editor.activity.getString(R.string.group_contacts));
		intent.putExtra("extral_state",editor.activity.getString(R.string.group_contacts_info));
		// The cast expects the editor's cell to be a ContactsCell; any other cell type throws
		// ClassCastException here.
		intent.putExtra("extral_boolean",((ContactsCell) this.editor.cell).isGroupContacts());
		editor.activity.startActivityForResult(intent, 8);
	}
}
