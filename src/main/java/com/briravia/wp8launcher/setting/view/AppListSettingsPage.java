/*
 * Builds a scrolling page of five rows, each with a listener that holds this page. The pickers'
 * answers arrive in onActivityResult, which writes them into LauncherPrefs; refreshState reads the
 * prefs back into the row summaries. An icon colour of -1 means following the theme colour. A
 * result is only visible on the page after refreshState runs again.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.config.LauncherPrefs;
import com.briravia.wp8launcher.setting.SettingAct;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.view.OverScrollView;
import com.briravia.wp8launcher.view.SettingLinear;

/**
 * Settings page of the app list: its style, icon spacing and icon colour, and a launcher refresh.
 * Answers come back under the request codes of the row listeners: 33 colour, 36 same as theme,
 * 37 spacing.
 */
public class AppListSettingsPage {
	final Context context;
	final SettingAct activity;
	/**
	 * Created once per page; onActivityResult and refreshState both read and write through this
	 * one instance.
	 */
	final LauncherPrefs config;
	// Off while the icons take the theme colour; the colour row then only explains that.
	boolean iconColorEnabled;
	private final SettingLinear styleRow;
	private final SettingLinear spacingRow;
	private final SettingLinear colorRow;
	private final SettingLinear sameColorRow;
	private final OverScrollView scrollView;

	public AppListSettingsPage(SettingAct activity) {
		this.activity = activity;
		context = activity;
		config = new LauncherPrefs(activity);
		// Inflated with no parent and then wrapped in the OverScrollView built below, which is the
		// view getView hands out.
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_applist_settings, null);
		styleRow = (SettingLinear) view.findViewById(R.id.app_list_style);
		styleRow.setTitle(activity.getString(R.string.app_list_style), 0, 0);
		styleRow.setOnClickListener(new AppListStyleClickListener(this));
		spacingRow = (SettingLinear) view.findViewById(R.id.desk_items);
		spacingRow.setTitle(activity.getString(R.string.desk_items), 0, 0);
		spacingRow.setOnClickListener(new DeskItemsClickListener(this));
		colorRow = (SettingLinear) view.findViewById(R.id.app_icon_color);
		colorRow.setTitle(activity.getString(R.string.app_icon_color), 0, 0);
		colorRow.setOnClickListener(new IconColorClickListener(this));
		sameColorRow = (SettingLinear) view.findViewById(R.id.icon_bg_color_same_as_theme);
		sameColorRow.setTitle(activity.getString(R.string.icon_bg_color_same_as_theme), 0, 0);
		sameColorRow.setOnClickListener(new SettingIconClickListener(this));
		SettingLinear refreshRow = (SettingLinear) view.findViewById(R.id.app_list_refresh);
		refreshRow.setTitle(activity.getString(R.string.app_list_refresh), 0, 0);
		refreshRow.setOnClickListener(new RefreshClickListener(this));
		scrollView = new OverScrollView(activity);
		scrollView.addView(view);
	}

	public View getView() {
		return scrollView;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// An answer without data returns false, the same as an unknown code.
		if (data == null) {
			return false;
		}
		switch (requestCode) {
		case 33:
			// A missing value stores -1, which refreshState reads as following the theme colour.
			config.setIconColor(data.getIntExtra("extral_value", -1));
			return true;
		case 36:
			// A missing flag counts as true, so the colour resets to -1.
			if (data.getBooleanExtra("extral_boolean", true)) {
				config.setIconColor(-1);
			} else if (config.getIconColor() == -1) {
				// An own colour starts at the theme colour.
				config.setIconColor(activity.settings.getThemeColor());
			}
			return true;
		case 37:
			// The spacing screen shows 100 minus the stored values, so they are turned back.
			config.setHorizontalValue(100 - data.getIntExtra("extral_value", 50));
			config.setVerticalValue(100 - data.getIntExtra("extral_value1", 50));
			return true;
		default:
			return false;
		}
	}

	public void refreshState() {
		// Type 0 gives an empty summary, 1 gives R.string.app, and any other value gives
		// R.string.app1.
		int type = config.getAppNameType();
		styleRow.setSummary(type == 0 ? "" : activity.getString(type == 1 ? R.string.app : R.string.app1), 0, 0);
		// Turns the stored values back, so stored 70 and 30 display as "30 / 70", matching what
		// the spacing screen returned.
		spacingRow.setSummary((100 - config.getHorizontalValue()) + " / " + (100 - config.getVerticalValue()), 0, 0);
		int color = config.getIconColor();
		// Recomputed on every refresh; until the first refreshState it stays false.
		iconColorEnabled = color != -1;
		// An own colour shows close_over on the same-as-theme row, and following the theme shows
		// open_over.
		sameColorRow.setSummary(activity.getString(iconColorEnabled ? R.string.close_over : R.string.open_over), 0, 0);
		if (iconColorEnabled) {
			// The swatch is set only in this branch; the else branch changes just the summary.
			colorRow.setBottomColorView(color);
			colorRow.setSummary(ColorNameResolver.getInstance().getColorName(color), 0, 0);
		} else {
			colorRow.setSummary(activity.getString(R.string.icon_bg_color_same_as_theme), 0, 0);
		}
	}
}
