/*
 * Builds a shared editor whose rows depend on the tile's class. Common rows share one
 * ItemClickDispatcher, while size, text style and transparency have their own listeners, and only
 * some tile types get picture, gallery, group and refresh rows. onActivityResult writes each
 * answer into the cell and leaves 1, 9 and unknown codes to takeResult. Tapping the preview shows
 * the cell again.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.ContactsCell;
import com.briravia.wp8launcher.cell.PictureCell;
import com.briravia.wp8launcher.setting.EditCellAct;

/**
 * The editor of any other tile. Its pickers answer under 1 colours, 2 the size, 3 the bound app,
 * 4 the transparency, 6 the title style, 7 the picture position, 8 group contacts and 9 the icon.
 */
public class GenericCellEditor extends CellEditorPage {
	final Activity activity;
	final CellInfo cell;
	// Opened by its toggle only when the launcher lets the tile be removed.
	final View deleteLayout;

	public GenericCellEditor(EditCellAct act, CellInfo cell) {
		super(act, cell);
		activity = act;
		this.cell = cell;
		ItemClickDispatcher click = new ItemClickDispatcher(this);
		row(R.id.tile_bg_color, R.string.tile_bg_color, click);
		row(R.id.select_icon, R.string.select_icon, click);
		row(R.id.select_icon_btn, 0, click);
		row(R.id.binding_app, R.string.binding_app, click);
		row(R.id.confirm_btn_text, 0, new ConfirmClickListener(this));
		row(R.id.cancel_btn_text, 0, new GenericCellCancelListener(this));
		row(R.id.tile_text_style, R.string.tile_text_style, new TextStyleClickListener(this));
		row(R.id.tile_size, R.string.tile_size, new SizePickClickListener(this));
		row(R.id.tile_transparency, R.string.transparency, new GenericTransparencyClickListener(this));
		// Only pictures and contacts have a picture to place.
		if (cell instanceof PictureCell || cell instanceof ContactsCell)
			row(R.id.pic_position_linear, R.string.picture_position, click);
		if (cell instanceof PictureCell)
			row(R.id.tile_gallery, R.string.tile_gallery, new GalleryClickListener(this));
		if (cell instanceof ContactsCell) {
			row(R.id.tile_group_contacts, R.string.group_contacts, new GroupContactsClickListener(this));
			row(R.id.tile_refresh, R.string.tile_refresh, new ContactsRefreshClickListener(this));
		}
		row(R.id.tile_delete_toggle, R.string.tile_more, new ToggleVisibilityListener(this));
		// Found without row(), so the panel keeps the visibility the layout gives it and gets no
		// listener.
		deleteLayout = layout.findViewById(R.id.tile_delete_panel);
		row(R.id.tile_remove, R.string.tile_remove, new GenericRemoveTileClickListener(this));
		preview.setOnClickListener(new RefreshPageClickListener(this));
	}

	/**
	 * Shows the tile again, as after a picker's answer.
	 */
	public void refreshPage() {
		refreshState();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			// Goes through setSize rather than the field; a missing extra passes the current size.
			cell.setSize(data.getIntExtra("extral_info", cell.size));
			return true;
		case 3:
			takeApp(data);
			return true;
		case 4:
			takeAlphas(data);
			return true;
		case 6:
			// Colour and art keep their values when their extras are missing.
			cell.textColor = data.getIntExtra("text_color", cell.textColor);
			// No default here: an answer without text_name sets the title to null.
			cell.title = data.getStringExtra("text_name");
			cell.textArt = data.getIntExtra("text_art", cell.textArt);
			return true;
		case 7:
			cell.picPosition = data.getIntExtra("extral_value", cell.picPosition);
			return true;
		case 8:
			((ContactsCell) cell).groupContacts = data.getBooleanExtra("extral_boolean", false);
			return true;
		default:
			return takeResult(requestCode, data);
		}
	}
}
