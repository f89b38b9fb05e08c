/*
 * Builds a two-page color chooser and returns the picked color to the caller. initView reads the
 * launch extras and fills two pages. The first is a scrolling panel of named colors, extras that
 * depend on the source, and four user-defined slots; the second is a four-column grid of 128
 * preset colors. Listeners receive this activity, and finishWithResult, saveCustomColor and
 * showColorPicker are package-private so code in the same package can call them. User colors live
 * in the "custom_color" preferences as one joined string that is always read and rewritten whole.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.anall.colorpick.ColorPanelView;
import com.anall.colorpick.ColorPickerDialog;
import com.app.common.util.DisplayUtil;
import com.app.common.util.ParseUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.setting.adapter.ColorGridAdapter;
import com.briravia.wp8launcher.setting.model.ColorItem;
import com.briravia.wp8launcher.view.DivideLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ColorPickerAct extends ViewPageAct {

	// 自定义颜色保存时的分隔符
	final static String separator = File.separator;

	boolean customChanged;

	// 构建颜色面板，每行4个
	private View buildColorPanel(ArrayList<ColorItem> colors, boolean customable) {
		View.OnClickListener clickListener = new ColorItemClickListener(this);
		int cellSpacing = (int) DisplayUtil.dipToPx(this, 12);
		int itemSize = (getResources().getDisplayMetrics().widthPixels - (cellSpacing * 5)) / 4;
		ScrollView sv = new ScrollView(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		sv.addView(ll);

		DivideLayout layout = null;
		int count = colors.size();
		for (int i = 0; i < count; i++) {
			// A new row starts at index 0, 4, 8 and so on, so 20 colors give five full rows.
			if (layout == null || i % 4 == 0) {
				layout = new DivideLayout(this);
				layout.setItemWidth(itemSize);
				layout.setPadding(0, cellSpacing, 0, 0);
				ll.addView(layout);
			}

			ColorPanelView v = new ColorPanelView(this);
			int color = colors.get(i).getColor();
			v.setOnClickListener(clickListener);
			v.setColor(color);
			// The view id carries the color value itself, for both preset and custom squares.
			v.setId(color);

			layout.addView(v, new ViewGroup.LayoutParams(itemSize, itemSize));
		}

		if (customable) {
			View.OnLongClickListener longClickListener = new ColorPanelLongClickListener(this);

			TextView tv = new TextView(this);
			tv.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			ll.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemSize));

			tv.setText(R.string.custom_colors_info);
			tv.setTextColor(textColor);
			tv.setPadding(cellSpacing, 0, 0, 0);
			tv.setTextSize(16);

			// Always four entries; an unset slot holds -1, the int for opaque white (Color.WHITE).
			int[] custom = loadCustomColors();

			layout = new DivideLayout(this);
			layout.setItemWidth(itemSize);
			layout.setPadding(0, cellSpacing, 0, 0);
			ll.addView(layout);

			for (int i = 0; i < custom.length; i++) {
				ColorPanelView v = new ColorPanelView(this);
				layout.addView(v, new ViewGroup.LayoutParams(itemSize, itemSize));
				v.setOnLongClickListener(longClickListener);
				// The tag holds the slot index 0 to 3, the same range saveCustomColor accepts as
				// pos.
				v.setTag(i);
				v.setOnClickListener(clickListener);
				v.setColor(custom[i]);
				v.setId(custom[i]);
			}
		}

		return sv;
	}

	// 构建颜色grid
	private GridView buildColorGrid(ArrayList<ColorItem> colors) {
		int cellSpacing = (int) DisplayUtil.dipToPx(this, 12);
		GridView gv = new GridView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setLayoutParams(lp);
		gv.setNumColumns(4);
		gv.setHorizontalSpacing(cellSpacing);
		gv.setVerticalSpacing(cellSpacing);
		gv.setPadding(cellSpacing, cellSpacing, cellSpacing, cellSpacing);

		ColorGridAdapter adapter = new ColorGridAdapter(this, colors, settings.getThemeColor());
		gv.setAdapter(adapter);
		ColorListItemClickListener colorItemClickListener = new ColorListItemClickListener(this, colors);
		gv.setOnItemClickListener(colorItemClickListener);

		return gv;
	}

	// 保存自定义的颜色
	void saveCustomColor(int color, int pos) {
		int[] custom = loadCustomColors();
		if (pos >= 0 && pos < custom.length) {
			custom[pos] = color;

			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 4; i++) {
				sb.append(custom[i]).append(separator);
			}

			SharedPreferences sp = this.getSharedPreferences("custom_color", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("custom_color", sb.toString()).commit();

		}
	}

	// 根据类型构建基本颜色列表
	private ArrayList<ColorItem> buildColorList(int source) {
		ArrayList<ColorItem> colors = loadNamedColors();

		Resources res = getResources();
		if (source != 2) {
			ColorItem item = new ColorItem();
			item.setColor(res.getColor(R.color.color_13));
			item.setName(res.getString(R.string.color_13));
			colors.add(item);
		}

		ColorItem item = new ColorItem();
		if (source != 1) {
			item.setColor(res.getColor(R.color.white));
			item.setName(res.getString(R.string.white));
		} else {
			item.setColor(res.getColor(R.color.color_145));
			item.setName(res.getString(R.string.color_145));
		}
		colors.add(item);

		item = new ColorItem();
		item.setColor(res.getColor(R.color.black));
		item.setName(res.getString(R.string.black));
		colors.add(item);

		if (source == 2) {
			item = new ColorItem();
			item.setColor(res.getColor(R.color.translucent));
			item.setName(res.getString(R.string.translucent));
			colors.add(item);
		}

		return colors;
	}

	// 加载custom color
	private int[] loadCustomColors() {
		int[] custom = new int[4];
		Arrays.fill(custom, -1);// -1填满custom数组

		SharedPreferences sp = this.getSharedPreferences("custom_color", Context.MODE_PRIVATE);
		String s = sp.getString("custom_color", "");
		if (!TextUtils.isEmpty(s)) {
			String[] items = s.split(separator);
			// Anything other than exactly four pieces is discarded whole, leaving all four slots
			// at -1.
			if (items != null && items.length == 4) {//匹配是否为4个
				for (int i = 0; i < 4; i++) {
					custom[i] = ParseUtil.parseInt(items[i]);
				}
			}
		}

		return custom;
	}

	// 加载预设颜色
	private ArrayList<ColorItem> loadPresetColors() {
		ArrayList<ColorItem> colors = new ArrayList<ColorItem>();

		// Walks color_127 down to color_0, so the grid lists 128 colors in reverse index order,
		// named by color value through the resolver.
		for (int i = 127; i > -1; i--) {
			int colorId = DisplayUtil.getResId(this, "color_" + i, "color");
			ColorItem item = new ColorItem();
			int color = getResources().getColor(colorId);
			item.setColor(color);
			item.setName(ColorNameResolver.getInstance().getColorName(color));
			colors.add(item);
		}

		return colors;
	}

	private ArrayList<ColorItem> loadNamedColors() {
		ArrayList<ColorItem> colors = new ArrayList<ColorItem>();

		// Reads color_128 through color_144, 17 entries, taking both the color and its name from
		// resources of the same name.
		for (int i = 128; i < 145; i++) {
			int colorId = DisplayUtil.getResId(this, "color_" + i, "color");
			ColorItem item = new ColorItem();
			item.setColor(getResources().getColor(colorId));//颜色
			int nameId = DisplayUtil.getResId(this, "color_" + i, "string");
			item.setName(getResources().getString(nameId));//描述
			colors.add(item);			
		}

		return colors;
	}

	@Override
	protected void initView() {
		Intent intent = this.getIntent();
		// Type 0 is used when the caller gives none; buildColorList decides what each value adds.
		int source = intent.getIntExtra("extral_type", 0);

		String hint = intent.getStringExtra("extral_text");
		// An absent or empty hint falls back to a default string; the hint becomes the first
		// page's label.
		if (hint == null || "".equals(hint)) {
			hint = getString(R.string.select_colors);
		}

		String title = intent.getStringExtra("extral_title");
		if (title == null || "".equals(title)) {
			title = getString(R.string.settings);//设置
		}

		this.titleView.setText(title);//titile设置

		RelativeLayout rl = new RelativeLayout(this);
		Button btn = new Button(this);
		btn.setText(R.string.custom_colors);//自定义颜色
		btn.setTextColor(textColor);
		btn.setBackgroundResource(getButtonBackgroundRes());

		{
			int padding = Math.round(DisplayUtil.dipToPx(this, 12));
			RelativeLayout.LayoutParams lp = DisplayUtil.createRelativeParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(padding, padding / 2, padding, padding / 2);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl.addView(btn, lp);
			// The panel is placed ABOVE this id, keeping the button pinned at the bottom while the
			// colors scroll in the space over it.
			btn.setId(R.id.btn1);
		}

		ArrayList<ColorItem> userColors = buildColorList(source);
		View v = buildColorPanel(userColors, true);
		{
			RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			panelParams.addRule(RelativeLayout.ABOVE, R.id.btn1);
			rl.addView(v, panelParams);
		}

		// Adding order makes the named and custom colors the first page and the preset grid the
		// second.
		this.addPage(hint, rl);

		ArrayList<ColorItem> colors = this.loadPresetColors();//颜色集合

		this.addPage(this.getString(R.string.more_colors), buildColorGrid(colors));

		btn.setOnClickListener(new CustomColorClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) records RESULT_CANCELED, before the base
		// class handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(Activity.RESULT_CANCELED);
		}

		return super.onKeyDown(keyCode, event);
	}

	void finishWithResult(int color, String name) {
		// Reuses the launching intent, so the result carries the original extras along with
		// extral_value and extral_name.
		Intent intent = this.getIntent();
		intent.putExtra("extral_value", color);
		intent.putExtra("extral_name", name);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	void showColorPicker(ColorPanelView v) {
		// Opens at white with an alpha slider; the OK listener gets both the dialog and the square
		// v.
		ColorPickerDialog dialog = new ColorPickerDialog(this, Color.WHITE);
		dialog.setAlphaSliderVisible(true);
		dialog.setButton(getString(R.string.ok), new ColorConfirmDialogListener(this, dialog, v));
		dialog.setButton2(getString(R.string.cancel), new ColorCancelDialogListener(this));

		dialog.show();
	}
}
