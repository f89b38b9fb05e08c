/*
 * Builds the lock screen settings page: one row per option, inflated from a layout and wrapped in
 * an OverScrollView, with titles and summaries read from LockScreenConfig and AppSettings. Each
 * row's click listener holds this page and either starts an activity for result through settingAct
 * or starts one directly. Results come back through onActivityResult, keyed by the request codes
 * the listeners use, which write the new value to the settings and update the row. refreshState
 * rereads the config for values changed by activities that return no result, such as style, sound,
 * paper and password.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.anall.screenlock.config.LockScreenConfig;
import com.app.common.util.DisplayUtil;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.crop.CropImage;
import com.briravia.wp8launcher.settings.AppSettings;
import com.briravia.wp8launcher.util.ColorNameResolver;
import com.briravia.wp8launcher.util.FileNameUtil;
import com.briravia.wp8launcher.setting.SettingAct;
import com.briravia.wp8launcher.view.OverScrollView;
import com.briravia.wp8launcher.view.SettingLinear;

import java.io.File;

public class LockScreenPage implements ContentPage {

	private View lockScreenView = null;
	private SettingLinear lockStyleLinear = null;
	private SettingLinear statusBarLinear = null;
	private SettingLinear lockPicLinear = null;
	private SettingLinear lockTextColorLinear = null;
	private SettingLinear lockScreenStyleLinear = null;
	private SettingLinear lockSoundLinear = null;
	private SettingLinear lockPwdLinear = null;
	private SettingLinear lockGapTimeLinear = null;
	private SettingLinear smartUnlockLinear = null;
	/**
	 * Package-private so the row click listeners can read current values when they build their
	 * intents.
	 */
	LockScreenConfig lockScreenSettings = null;
	AppSettings lockPrefs = null;
	SettingAct settingAct = null;
	Context context = null;
	private OverScrollView overScrollView = null;

	/**
	 * These three fields hold the last text color, status bar state and style shown, and -1 means
	 * nothing shown yet. refreshState compares against them to skip updates. -1 is also
	 * Color.WHITE, which bindItems already displays, so a stored white color needs no update on
	 * the first refresh.
	 */
	private int lockTextColor = -1;
	private int statusBarState = -1;
	private int themeIndex = -1;

	public LockScreenPage(SettingAct settingAct) {
		this.settingAct = settingAct;
		context = this.settingAct;
		lockScreenView = LayoutInflater.from(context).inflate(
				R.layout.layout_lock_screen_setting_wp8, null);
		// findViews must run before bindItems because bindItems fills those rows. Both settings
		// objects are created first because bindItems reads them.
		findViews();
		lockScreenSettings = new LockScreenConfig(context);
		lockPrefs = new AppSettings(context);
		bindItems();
		LinearLayout.LayoutParams params = DisplayUtil.weightedLinearParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		overScrollView = new OverScrollView(context);
		overScrollView.setFadingEdgeLength(0);
		overScrollView.setVerticalScrollBarEnabled(false);
		// getView returns this scroll view, not the inflated layout.
		overScrollView.addView(lockScreenView, params);
	}

	/**
	 * Maps a stored sound value to a label. Null, empty or "none" gives the none string. A value
	 * like "sound_3" takes the digits after the last underscore, 3, as an index into
	 * FileNameUtil.soundNameIds, so that suffix must be a valid index. Any other value counts as a
	 * user-defined sound.
	 */
	private String getSoundName(String path) {
		String soundName = null;
		if (!TextUtils.isEmpty(path) && !"none".equals(path)) {
			if (path.startsWith("sound_")) {
				int i = Integer.parseInt(path.substring(path.lastIndexOf("_") + 1));
				soundName = settingAct.getString(FileNameUtil.soundNameIds[i]);
			} else {
				soundName = settingAct
						.getString(R.string.lock_sound_user_defined);
			}
		} else {
			soundName = settingAct.getString(R.string.lock_sound_none);
		}
		return soundName;
	}

	private void findViews() {
		lockStyleLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_style_linear);
		statusBarLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.status_bar_linear);
		lockPicLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_screen_pic);
		lockTextColorLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_screen_text_color);
		lockScreenStyleLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_screen_style);
		lockSoundLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_sound);
		lockPwdLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_pwd);
		lockGapTimeLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.lock_gap_time);
		smartUnlockLinear = (SettingLinear) lockScreenView
				.findViewById(R.id.smart_unlock);
	}

	/**
	 * Sets titles, first summaries and click listeners. Lock style, status bar, gap time and smart
	 * unlock read their state here. Text color, style and sound get placeholder summaries, and the
	 * paper and password summaries come from refreshState.
	 */
	private void bindItems() {
		// 样式模式
		lockStyleLinear.setTitle(settingAct.getString(R.string.wp8_lock_style), 0, 0);
		if (lockPrefs.getLockStyleMode() == 1) {
			lockStyleLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
		} else {
			lockStyleLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
		}
		lockStyleLinear.setOnClickListener(new LockStyleOptionClickListener(this));
		// 状态栏显示
		statusBarLinear.setTitle(settingAct.getString(R.string.is_show_lock_statusbar), 0, 0);
		if (lockScreenSettings.getStatusBarState() == 1) {
			statusBarLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
		} else {
			statusBarLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
		}
		statusBarLinear.setOnClickListener(new StatusBarOptionClickListener(this));
		// 声音
		lockSoundLinear.setTitle(settingAct.getString(R.string.is_show_lock_sound), 0, 0);
		// Shows the none label for both the lock and the unlock sound, in the same "lock unlock"
		// pair format that refreshState builds.
		lockSoundLinear.setSummary(settingAct.getString(R.string.lock_sound_none) + " "
				+ settingAct.getString(R.string.lock_sound_none), 0, 0);
		lockSoundLinear.setOnClickListener(new LockSoundClickListener(this));
		// 背景
		lockPicLinear.setTitle(settingAct.getString(R.string.lock_background), 0, 0);
		lockPicLinear.setSummary(settingAct.getString(R.string.select_lock_screen_wallpaper), 0, 0);
		lockPicLinear.setOnClickListener(new LockWallpaperClickListener(this));
		// 字体颜色
		lockTextColorLinear.setTitle(settingAct.getString(R.string.color_of_lock_text), 0, 0);
		lockTextColorLinear.setBottomColorView(Color.WHITE);
		lockTextColorLinear.setSummary(settingAct.getString(R.string.white), 0, 0);
		lockTextColorLinear.setOnClickListener(new LockTextColorClickListener(this));
		// 锁屏样式
		lockScreenStyleLinear.setTitle(settingAct.getString(R.string.style_of_lock), 0, 0);
		lockScreenStyleLinear.setSummary(settingAct.getString(R.string.lock_theme_01), 0,
				0);
		lockScreenStyleLinear.setOnClickListener(new LockScreenStyleClickListener(this));
		// 密码锁
		lockPwdLinear.setTitle(settingAct.getString(R.string.lock_set_pwd), 0, 0);
		lockPwdLinear.setOnClickListener(new LockPwdClickListener(this));
		// 自动锁屏时间
		lockGapTimeLinear.setTitle(settingAct.getString(R.string.lock_gap_time), 0, 0);
		if (lockScreenSettings.isGapTimeEnabled()) {
			lockGapTimeLinear.setSummary(settingAct.getString(R.string.lock_gap_info), 0, 0);
		} else {
			lockGapTimeLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
		}
		lockGapTimeLinear.setOnClickListener(new LockGapTimeClickListener(this));
		// 智能解锁
		smartUnlockLinear.setTitle(settingAct.getString(R.string.smart_unlock_text), 0, 0);
		if (lockScreenSettings.isSmartUnlockEnabled()) {
			smartUnlockLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
		} else {
			smartUnlockLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
		}
		smartUnlockLinear.setOnClickListener(new SmartUnlockClickListener(this));
	}

	@Override
	public View getView() {
		return overScrollView;
	}

	/**
	 * Nothing to load here, because every value comes from local settings in bindItems and
	 * refreshState.
	 */
	@Override
	public void loadContent() {

	}

	@Override
	public void refreshState() {
		int color = lockScreenSettings.getTextColor();
		// The color row is redrawn only when the stored color differs from the cached one. The
		// name comes from ColorNameResolver rather than a result extra.
		if (lockTextColor != color) {
			lockTextColorLinear.setBottomColorView(color);
			lockTextColorLinear.setSummary(ColorNameResolver.getInstance().getColorName(color), 0, 0);
			lockTextColor = color;
		}
		int state = lockScreenSettings.getStatusBarState();
		if (statusBarState != state) {
			statusBarState = state;
		}
		int style = lockScreenSettings.getStyle();
		// Styles 1 to 6 choose a theme label. Any other number leaves the summary unchanged but is
		// still cached, so it is not checked again until the stored style changes.
		if (themeIndex != style) {
			switch (style) {
			case 1:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_01), 0, 0);
				break;
			case 2:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_02), 0, 0);
				break;
			case 3:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_03), 0, 0);
				break;
			case 4:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_04), 0, 0);
				break;
			case 5:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_05), 0, 0);
				break;
			case 6:
				lockScreenStyleLinear.setSummary(
						settingAct.getString(R.string.lock_theme_06), 0, 0);
				break;
			default:
				break;
			}
			themeIndex = style;
		}
		// Rebuilt on every call from the config. For example, lock "sound_2" and unlock "none"
		// give the label at index 2, a space, then the none label.
		String showStr = getSoundName(lockScreenSettings.getLockSound()) + " " + getSoundName(lockScreenSettings.getUnlockSound());
		lockSoundLinear.setSummary(showStr, 0, 0);
		
		// The stored paper by its file name; "none" is the default paper.
		String paper = lockScreenSettings.getLockPaperPath();
		// For example, a stored path ending in /files/lockbg shows lockbg.
		lockPicLinear.setSummary("none".equals(paper) ? settingAct.getString(R.string.select_lock_screen_wallpaper)
				: new File(paper).getName(), 0, 0);

		String pwd = lockScreenSettings.getPassword();
		// A null or empty password shows the off label; any other value shows the on label.
		if (TextUtils.isEmpty(pwd)) {
			lockPwdLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
		} else {
			lockPwdLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
		}
	}

	@Override
	public boolean isHeaderShown() {
		return false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for a canceled result, for missing data and for unknown request codes.
		// Each listed code returns true, including 22, which changes nothing here.
		if (resultCode == Activity.RESULT_CANCELED || data == null) {
			return false;
		}
		boolean handled = true;
		switch (requestCode) {
		case 17:
			// A missing extra gives -1, which is Color.WHITE. The value is stored, drawn and
			// cached together, so the next refreshState sees no change and keeps the name taken
			// from the result.
			int value = data.getIntExtra("extral_value", -1);
			lockTextColorLinear.setBottomColorView(value);
			lockTextColor = value;
			lockScreenSettings.setTextColor(value);
			String colorName = data.getStringExtra("extral_name");
			lockTextColorLinear.setSummary(colorName, 0, 0);
			break;
		case 18: {
			// Sends the picked image Uri to CropImage with the screen width and height as the
			// aspect, so the crop matches the display. The output goes to files/lockbg, and the
			// crop result returns as code 19.
			Uri uri = data.getData();
			Intent cropIntent = new Intent(context, CropImage.class);
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			cropIntent.putExtra("aspectX", displayMetrics.widthPixels);
			cropIntent.putExtra("aspectY", displayMetrics.heightPixels);
			cropIntent.putExtra("noFaceDetection", true);
			cropIntent.setData(uri);
			Uri outputUri = Uri.parse(new File(context.getFilesDir(), "lockbg").getAbsolutePath());
			cropIntent.putExtra("output", outputUri);
			settingAct.startActivityForResult(cropIntent, 19);
		}
			break;
		case 19: {
			File f = new File(context.getFilesDir(), "lockbg");
			// The path is stored only when the crop produced the file; otherwise the earlier paper
			// setting stays.
			if (f.exists()) {
				lockScreenSettings.setLockPaper(f.getAbsolutePath());
			}
		}
			break;
		case 20: {
			// A missing extra defaults to true, meaning on, for codes 20, 21 and 23. Only code 24
			// defaults to false.
			if (data.getBooleanExtra("extral_boolean", true)) {
				lockStyleLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
				lockPrefs.setLockStyleMode(1);
			} else {
				lockStyleLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
				lockPrefs.setLockStyleMode(0);
			}
		}
			break;
		case 21:
			// 状态栏显示
			if (data.getBooleanExtra("extral_boolean", true)) {
				statusBarLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
				lockScreenSettings.setStatusBarState(1);
			} else {
				statusBarLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
				lockScreenSettings.setStatusBarState(0);
			}
			break;
		case 22:
			// 锁屏声音
			break;
		case 23: {
			boolean enable = data.getBooleanExtra("extral_boolean", true);
			lockScreenSettings.setGapTimeEnabled(enable);
			if (enable) {
				lockGapTimeLinear.setSummary(settingAct.getString(R.string.lock_gap_info), 0, 0);
			} else {
				lockGapTimeLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
			}
		}
			break;
		case 24: {
			boolean enable = data.getBooleanExtra("extral_boolean", false);
			lockScreenSettings.setSmartUnlockEnabled(enable);
			if (enable) {
				smartUnlockLinear.setSummary(settingAct.getString(R.string.open_over), 0, 0);
			} else {
				smartUnlockLinear.setSummary(settingAct.getString(R.string.close_over), 0, 0);
			}
		}
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	public LinearLayout[] getLoadingViews() {
		return null;
	}
}
