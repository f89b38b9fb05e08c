/*
 * Base of the tile editors. The constructor inflates layout_edit_cell, puts a square
 * SimpleCellView preview of the tile in it, styles the two buttons and wraps everything in an
 * OverScrollView. Subclasses reveal and wire rows with row(), then answer pickers in
 * onActivityResult, passing shared codes to takeResult, takeAlphas and takeApp. Every answer edits
 * info in place, and refreshState then copies info into the preview and the row summaries.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.setting.EditCellAct;
import com.briravia.wp8launcher.setting.IconPickAct;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.util.IconPathUtil;
import com.briravia.wp8launcher.view.CellView;
import com.briravia.wp8launcher.view.OverScrollView;
import com.briravia.wp8launcher.view.SettingLinear;
import com.briravia.wp8launcher.view.SimpleCellView;

/**
 * What the tile editors share: a preview of the tile over the rows of layout_edit_cell, each
 * hidden until its editor binds it, and the answers of the pickers that all of them start.
 */
abstract class CellEditorPage implements ContentPage {
	final Context context;
	final EditCellAct editAct;
	/**
	 * The same object each subclass keeps as cell, so edits made through either field are one.
	 */
	final CellInfo info;
	final View layout;
	final CellView preview;
	private final OverScrollView scrollView;

	CellEditorPage(EditCellAct act, CellInfo cell) {
		editAct = act;
		context = act;
		info = cell;
		layout = LayoutInflater.from(act).inflate(R.layout.layout_edit_cell, null);
		preview = new SimpleCellView(act, cell);
		// The preview is one tile_size square.
		int size = act.getResources().getDimensionPixelSize(R.dimen.tile_size);
		((ViewGroup) layout.findViewById(R.id.tile_preview)).addView(preview, new FrameLayout.LayoutParams(size, size));
		// Both buttons take the activity's text colour and button background.
		for (int id : new int[] { R.id.confirm_btn_text, R.id.cancel_btn_text }) {
			((TextView) layout.findViewById(id)).setTextColor(act.textColor);
			layout.findViewById(id).setBackgroundResource(act.getButtonBackgroundRes());
		}
		scrollView = new OverScrollView(act);
		scrollView.addView(layout);
	}

	/**
	 * Shows the row, titled when title is not 0, and gives it the listener.
	 */
	View row(int id, int title, View.OnClickListener listener) {
		View row = layout.findViewById(id);
		// A title of 0 skips the cast, so plain views such as the two buttons can be bound as
		// well.
		if (title != 0)
			((SettingLinear) row).setTitle(context.getString(title), 0, 0);
		row.setVisibility(View.VISIBLE);
		row.setOnClickListener(listener);
		return row;
	}

	private void showColor(int id, int color) {
		// 0 is treated as no colour, so the row keeps whatever swatch and summary it had.
		if (color != 0) {
			SettingLinear row = (SettingLinear) layout.findViewById(id);
			row.setBottomColorView(color);
			row.setSummary(ColorNameResolver.getInstance().getColorName(color), 0, 0);
		}
	}

	/**
	 * Starts the icon picker without a picture of the tile's; the pick comes back as 9.
	 */
	public void pickIcon() {
		// Only the tile's aspect ratio goes with the request.
		Intent intent = new Intent(context, IconPickAct.class);
		intent.putExtra("aspectX", info.aspectX);
		intent.putExtra("aspectY", info.aspectY);
		editAct.startActivityForResult(intent, 9);
	}

	/**
	 * Takes the answers of the colour picker (1) and the icon picker (9); false for other codes.
	 */
	boolean takeResult(int requestCode, Intent data) {
		if (requestCode == 1) {
			// The picker returns its launching intent, so changeid tells the two colours apart.
			int color = data.getIntExtra("extral_value", 0);
			// Any other changeid, a missing one included, sets the background.
			if (data.getIntExtra("changeid", 0) == R.id.act_edit_cell_choose_textcolor_layout)
				info.textColor = color;
			else
				info.bgColor = color;
			return true;
		}
		if (requestCode == 9) {
			// A picture becomes the tile's own, in a new file; a colour its background.
			Bitmap bitmap = data.getParcelableExtra("return-data");
			if (bitmap == null) {
				// Without a bitmap, extral_info must hold a string Color.parseColor accepts, such
				// as "#FF0000"; otherwise the call throws.
				info.bgColor = Color.parseColor(data.getStringExtra("extral_info"));
			} else {
				// The timestamp gives each saved picture a new name, so an earlier tile picture is
				// not overwritten.
				String name = "tile_" + System.currentTimeMillis() + ".png";
				// If saving fails, the tile keeps its old picture and flags, and the answer still
				// counts as handled.
				if (IconPathUtil.save(bitmap, name)) {
					info.fileName = name;
					// Clears the low 12 bits and sets 1 there, keeping the higher bits; for
					// example 0x2345 becomes 0x2001.
					info.styleFlags = (info.styleFlags & ~0xfff) | 1;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The value screen's transparency page (180) gives 100 less the alpha in percent for the
	 * background and the title, and the light's alpha in percent.
	 */
	void takeAlphas(Intent data) {
		// For example, 20 gives (100 - 20) * 255 / 100 = 204. Missing extras give 255 here and for
		// the title, and 0 for the light.
		info.bgAlpha = (100 - data.getIntExtra("extral_value", 0)) * 255 / 100;
		info.textAlpha = (100 - data.getIntExtra("extral_value1", 0)) * 255 / 100;
		// For example, 40 gives 40 * 255 / 100 = 102 after integer division.
		info.lightAlpha = data.getIntExtra("extral_value2", 0) * 255 / 100;
	}

	/**
	 * The app picker's pick starts from the tile; bound as an app (extral_short_cut other than
	 * 1) the tile also takes the app's name.
	 */
	void takeApp(Intent data) {
		info.launchIntent = data.getParcelableExtra("extral_intent");
		// A missing extral_short_cut defaults to 0, so the name is taken.
		if (data.getIntExtra("extral_short_cut", 0) != 1)
			info.title = data.getStringExtra("extral_name");
	}

	@Override
	public View getView() {
		return scrollView;
	}

	@Override
	public boolean isHeaderShown() {
		return false;
	}

	/**
	 * Shows the cell as it is now, in the preview and the rows.
	 */
	@Override
	public void refreshState() {
		// The preview is pointed at this cell again before it redraws.
		preview.info = info;
		preview.setText(info.title);
		preview.showStyle();
		showColor(R.id.tile_bg_color, info.bgColor);
		showColor(R.id.act_edit_cell_choose_textcolor_layout, info.textColor);
		((SettingLinear) layout.findViewById(R.id.tile_size)).setSummary(
				context.getString(R.string.tile_size_format, info.size / 10, info.size % 10), 0, 0);
		// Only an explicit component updates this summary; otherwise the previous summary stays.
		if (info.launchIntent != null && info.launchIntent.getComponent() != null)
			((SettingLinear) layout.findViewById(R.id.binding_app)).setSummary(info.launchIntent.getComponent().getPackageName(), 0, 0);
	}

	@Override
	public LinearLayout[] getLoadingViews() {
		// This page has no loading views.
		return null;
	}

	/**
	 * Nothing to load, since the constructor builds everything.
	 */
	@Override
	public void loadContent() {
	}
}
