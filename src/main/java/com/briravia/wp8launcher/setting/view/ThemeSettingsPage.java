/*
 * Inflates the theme settings layout, titles its five mode rows and the theme-center and wallpaper
 * rows, and wraps the layout in an OverScrollView. The colour row opens ThemeColorClickListener
 * and the others open ThemeOptionClickListener, each keyed by a request code from 40 to 44.
 * Results come back to onActivityResult, which stores the answer in AppSettings and asks the
 * activity to refresh. refreshState then writes each row's summary from the stored values.
 */
package com.briravia.wp8launcher.setting.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.SettingAct;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.view.OverScrollView;
import com.briravia.wp8launcher.view.SettingLinear;

/**
 * Settings page for the launcher's own look: status bar, background, theme colour, icon and
 * shortcut modes. Row i answers under request code 40 + i.
 */
public class ThemeSettingsPage {
	/**
	 * 40 + 2 is the colour row at index 2, the only row that is not an on/off switch.
	 */
	static final int THEME_COLOR_REQUEST = 42;
	/**
	 * ROW_IDS and TITLES must keep the same length and order, because index i of both belongs to
	 * request code 40 + i.
	 */
	private static final int[] ROW_IDS = { R.id.status_bar_mode, R.id.background_mode, R.id.theme_color, R.id.icon_mode, R.id.shortcut_mode };
	static final int[] TITLES = { R.string.status_bar_mode, R.string.background_mode, R.string.theme_color, R.string.icon_mode, R.string.shortcut_mode };

	final SettingAct activity;
	final AppSettings settings;
	/**
	 * Filled in the constructor; index i holds the row for code 40 + i.
	 */
	private final SettingLinear[] rows = new SettingLinear[ROW_IDS.length];
	private final OverScrollView scrollView;

	public ThemeSettingsPage(SettingAct activity) {
		this.activity = activity;
		settings = new AppSettings(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_theme_settings, null);
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (SettingLinear) view.findViewById(ROW_IDS[i]);
			rows[i].setTitle(activity.getString(TITLES[i]), 0, 0);
			rows[i].setOnClickListener(40 + i == THEME_COLOR_REQUEST ? new ThemeColorClickListener(this) : new ThemeOptionClickListener(this, 40 + i));
		}
		SettingLinear themes = (SettingLinear) view.findViewById(R.id.theme_center);
		themes.setTitle(activity.getString(R.string.theme_title), 0, 0);
		themes.setOnClickListener(new ThemeCenterClickListener(activity));
		SettingLinear wallpaperRow = (SettingLinear) view.findViewById(R.id.wallpaper_setting);
		wallpaperRow.setTitle(activity.getString(R.string.wallpaper), 0, 0);
		wallpaperRow.setSummary(activity.getString(R.string.wallpaper_summary), 0, 0);
		wallpaperRow.setOnClickListener(new WallpaperClickListener(this));
		scrollView = new OverScrollView(activity);
		scrollView.addView(view);
	}

	public View getView() {
		return scrollView;
	}

	/**
	 * The stored mode of the on/off row with that request code; 1 is on.
	 */
	int getOption(int requestCode) {
		// The rows never pass the colour code 42 here; any code not listed, 44 included, reads the
		// shortcut mode.
		switch (requestCode) {
		case 40:
			return settings.getStatusBarMode();
		case 41:
			return settings.getBackgroundMode();
		case 43:
			return settings.getIconMode();
		default:
			return settings.getShortcutMode();
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no intent, or with a code outside 40 to 44, this returns false so the caller can
		// pass the result on.
		if (data == null || requestCode < 40 || requestCode > 44) {
			return false;
		}
		// Worked out for every code, although the colour branch ignores it. Example: true gives 1,
		// which refreshState shows as open.
		int mode = data.getBooleanExtra("extral_boolean", false) ? 1 : 0;
		switch (requestCode) {
		case 40:
			settings.setStatusBarMode(mode);
			break;
		case 41:
			settings.setBackgroundMode(mode);
			break;
		case THEME_COLOR_REQUEST:
			// Keeps the current colour if the reply carries no colour value.
			settings.setThemeColor(data.getIntExtra("extral_value", settings.getThemeColor()));
			break;
		case 43:
			settings.setIconMode(mode);
			break;
		default:
			settings.setShortcutMode(mode);
			break;
		}
		// Rebuilds this screen in the new colours and lets the launcher's tiles take the change.
		activity.refreshCells();
		return true;
	}

	public void refreshState() {
		for (int i = 0; i < rows.length; i++) {
			if (40 + i == THEME_COLOR_REQUEST) {
				rows[i].setBottomColorView(settings.getThemeColor());
				rows[i].setSummary(ColorNameResolver.getInstance().getColorName(settings.getThemeColor()), 0, 0);
			} else {
				rows[i].setSummary(activity.getString(getOption(40 + i) == 1 ? R.string.open_over : R.string.close_over), 0, 0);
			}
		}
	}
}
