/*
 * Builds the shortcut-tile editor. The constructor shows the rows a ShortcutCell uses and sends
 * most clicks, confirm and cancel included, to one EditCellClickListener. onActivityResult writes
 * each answer into the cell, keeping the old value as the default for every missing extra, and
 * hands 1, 9 and unknown codes to takeResult.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.ShortcutCell;
import com.briravia.wp8launcher.setting.EditCellAct;

/**
 * The editor of a shortcut tile. Its pickers answer under 1 colours, 5 the picture position, 7
 * the transparency, 9 the icon and 33, 34, 35 the opening mode, light mode and light duration.
 */
public class CellEditor extends CellEditorPage {
	final Activity activity;
	final ShortcutCell cell;

	public CellEditor(EditCellAct act, ShortcutCell cell) {
		super(act, cell);
		activity = act;
		this.cell = cell;
		EditCellClickListener click = new EditCellClickListener(this);
		row(R.id.tile_bg_color, R.string.tile_bg_color, click);
		row(R.id.act_edit_cell_choose_textcolor_layout, R.string.title_color, click);
		row(R.id.select_icon, R.string.select_icon, click);
		row(R.id.select_icon_btn, 0, click);
		row(R.id.tile_second_pic, R.string.tile_second_pic, click);
		row(R.id.pic_position_linear, R.string.picture_position, click);
		row(R.id.tile_open_mode, R.string.opening_mode, click);
		row(R.id.tile_light_mode, R.string.light_mode, click);
		row(R.id.tile_light_long, R.string.light_long, click);
		row(R.id.confirm_btn_text, 0, click);
		row(R.id.cancel_btn_text, 0, click);
		row(R.id.tile_transparency, R.string.transparency, new TransparencyClickListener(this));
		// Set visible directly, unlike AppCellEditor, so the remove row is offered without a
		// toggle.
		layout.findViewById(R.id.tile_delete_panel).setVisibility(View.VISIBLE);
		row(R.id.tile_remove, R.string.tile_remove, new RemoveTileClickListener(this));
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 5:
			cell.picPosition = data.getIntExtra("extral_value", cell.picPosition);
			return true;
		case 7:
			// The shared helper turns the three percentages into alphas from 0 to 255.
			takeAlphas(data);
			return true;
		// The current mode is the default, so an answer without item changes nothing; the same
		// holds for 34 and 35.
		case 33:
			cell.openMode = data.getIntExtra("item", cell.openMode);
			return true;
		case 34:
			cell.lightMode = data.getIntExtra("item", cell.lightMode);
			return true;
		case 35:
			cell.lightLong = data.getIntExtra("item", cell.lightLong);
			return true;
		default:
			return takeResult(requestCode, data);
		}
	}
}
