/*
 * Routes every click in the cell editor by view id. Cancel and confirm close the editor with a
 * result. The icon, background color, bound app and picture position buttons open pickers whose
 * results come back through startActivityForResult under request codes 1, 3 and 7. All state comes
 * from the shared GenericCellEditor, whose cell is read or serialized.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.ContactsCell;
import com.briravia.wp8launcher.cell.PictureCell;
import com.briravia.wp8launcher.setting.AppPickAct;
import com.briravia.wp8launcher.setting.ColorPickerAct;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;

class ItemClickDispatcher implements View.OnClickListener {
	
	final GenericCellEditor editor;
	
	ItemClickDispatcher(GenericCellEditor editor) {
		this.editor = editor;
	}
	public void onClick(View view) {
		// Ids not listed fall to default and the click is ignored; placing the default label first
		// does not change which case matches.
		switch (view.getId()) {
		default:
			return;
		case R.id.cancel_btn_text:
			editor.activity.setResult(Activity.RESULT_CANCELED);
			editor.activity.finish();
			return;

		case R.id.confirm_btn_text:
			Intent resultIntent = new Intent();
			editor.cell.writeToIntent(resultIntent);
			editor.activity.setResult(Activity.RESULT_OK, resultIntent);
			editor.activity.finish();
			return;
		case R.id.select_icon:
		case R.id.select_icon_btn:
			editor.pickIcon();
			return;
		case R.id.tile_bg_color:
			Intent colorIntent = new Intent(editor.context, ColorPickerAct.class);
			colorIntent.putExtra("extral_type", 1);
			colorIntent.putExtra("changeid", R.id.act_edit_cell_choose_bgcolor_layout);
			editor.activity.startActivityForResult(colorIntent, 1);
			return;
		case R.id.binding_app:
			Intent appIntent = new Intent(editor.context, AppPickAct.class);
			appIntent.putExtra("extral_text", editor.activity.getString(R.string.binding_app));
			// Only the low 12 bits of the type select the kind, so a type of 0x1006 counts as 6;
			// kinds 5 and 6 ask the app picker to offer shortcuts too.
			int cellType = 0xfff & this.editor.cell.type;
			if ((cellType == 6) || (cellType == 5)) {
				appIntent.putExtra("extral_short_cut", 1);
			}
			editor.activity.startActivityForResult(appIntent, 3);
			return;
		case R.id.pic_position_linear:
			// PictureCell passes the picPosition field directly while ContactsCell goes through
			// getPicPosition; any other cell type leaves the click without effect.
			if ((this.editor.cell instanceof PictureCell)) {
				Intent positionIntent = new Intent(editor.context, SettingDeskItemsAct.class);
				positionIntent.putExtra("PAGE", 700);
				positionIntent.putExtra("extral_value", this.editor.cell.picPosition);
				editor.activity.startActivityForResult(positionIntent, 7);
				return;
			}
			
			if ((this.editor.cell instanceof ContactsCell)) {
				Intent positionIntent = new Intent(editor.context, SettingDeskItemsAct.class);
				positionIntent.putExtra("PAGE", 700);
				positionIntent.putExtra("extral_value", this.editor.cell.getPicPosition());
				editor.activity.startActivityForResult(positionIntent, 7);
				return;
			}
			return;
		}
	}
}
