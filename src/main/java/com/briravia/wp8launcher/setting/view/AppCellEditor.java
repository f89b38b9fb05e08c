/*
 * Builds the app-tile editor on top of CellEditorPage. The constructor decides which of the
 * layout's hidden rows appear and routes their clicks, and onActivityResult writes each picker's
 * answer straight into the AppCell. Most rows share one CellEditClickListener, while binding,
 * confirm, cancel, the delete toggle and the market row each get their own. Codes the switch does
 * not claim fall through to takeResult, which covers the colour and icon answers.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.AppCell;
import com.briravia.wp8launcher.setting.EditCellAct;
import com.briravia.wp8launcher.settings.AppSettings;

/**
 * The editor of an app tile. Its pickers answer under 1 colours, 2 the bound app, 5 the picture
 * position, 9 the icon, 16 the clock and 33 the privacy mode.
 */
public class AppCellEditor extends CellEditorPage {
	final Activity host;
	final AppCell cell;
	final AppSettings settings;
	// Opened by its toggle only when the launcher lets the tile be removed.
	final View deletePanel;

	public AppCellEditor(EditCellAct act, AppCell cell) {
		super(act, cell);
		host = act;
		this.cell = cell;
		// A new AppSettings is built for each editor from the activity context.
		settings = new AppSettings(act);
		View.OnClickListener click = new CellEditClickListener(this);
		row(R.id.tile_bg_color, R.string.tile_bg_color, click);
		row(R.id.act_edit_cell_choose_textcolor_layout, R.string.title_color, click);
		row(R.id.select_icon, R.string.select_icon, click);
		row(R.id.select_icon_btn, 0, click);
		row(R.id.tile_second_pic, R.string.tile_second_pic, click);
		row(R.id.pic_position_linear, R.string.picture_position, click);
		row(R.id.select_clock, R.string.select_clock, click);
		row(R.id.select_clock_btn, 0, click);
		row(R.id.tile_privacy_mode, R.string.tile_privacy_mode, click);
		// Only a DIY widget has a widget to edit.
		if (cell.widgetName != null)
			row(R.id.tile_widget_edit, R.string.tile_widget_edit, click);
		// The binding row has its own listener; the pick comes back as 2, which takeApp handles.
		row(R.id.binding_app, R.string.binding_app, new BindAppClickListener(this));
		row(R.id.confirm_btn_text, 0, new CellConfirmClickListener(this));
		row(R.id.cancel_btn_text, 0, new CellCancelClickListener(this));
		row(R.id.tile_delete_toggle, R.string.tile_more, new CellDeleteToggleListener(this));
		deletePanel = row(R.id.tile_delete_panel, 0, new EmptyClickListener(this));
		// row() always sets VISIBLE, so the panel is hidden again right away; without this line
		// the delete options would show from the start.
		deletePanel.setVisibility(View.GONE);
		row(R.id.tile_market, R.string.tile_market, new MarketOpenClickListener(this));
	}

	/**
	 * The package the intent starts, or null.
	 */
	String packageOf(Intent intent) {
		// A null intent gives null. An explicit component's package wins over the intent's own
		// package, and an intent with neither also gives null.
		if (intent == null)
			return null;
		return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			takeApp(data);
			return true;
		case 5:
			// The current position is the default, so an answer without the extra leaves it
			// unchanged.
			cell.picPosition = data.getIntExtra("extral_value", cell.picPosition);
			return true;
		case 16:
			// The clock picker's intent replaces the old one as returned, null included when the
			// extra is absent.
			cell.launchIntent = data.getParcelableExtra("extral_intent");
			return true;
		case 33:
			// The privacy tile keeps its mode where CellEditClickListener reads it.
			cell.fileName = String.valueOf(data.getIntExtra("item", 1));
			return true;
		default:
			// Codes 1 and 9 are handled there; any other code makes it return false.
			return takeResult(requestCode, data);
		}
	}
}
