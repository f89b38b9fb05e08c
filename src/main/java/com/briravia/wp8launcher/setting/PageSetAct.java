/*
 * onCreate builds both pages before the adapter is set, then marks tab 0. The tabs, the pager and
 * the switches report to listeners that call back into showPage and onSeekChanged. isOpen and
 * onSeekChanged are the read and write sides of the same six settings and switch on the same
 * string ids, so a new row needs a case in both. Every setting stores 1 for on and 0 for off,
 * except the gap time, which is a boolean.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anall.screenlock.config.LockScreenConfig;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.MenuBar;
import com.briravia.wp8launcher.setting.view.SeekButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The on/off settings as switches, a page of them for the desktop and one for the lock screen,
 * with a tab each. A row's title string doubles as its switch's id.
 */
public class PageSetAct extends NoSearchAct {
	MenuBar tabLayout;
	private ViewPager viewPager;
	/**
	 * Filled by addPage in tab order, so index i here is tab i.
	 */
	final List<View> pages = new ArrayList<View>();
	private LockScreenConfig lockConfig;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_page_set);
		lockConfig = new LockScreenConfig(this);
		tabLayout = (MenuBar) findViewById(R.id.page_set_tabs);
		viewPager = (ViewPager) findViewById(R.id.page_set_pager);
		// Both pages exist before the adapter is set and before the first tab is marked.
		addPage(R.string.page_desktop, new int[] { R.string.background_mode, R.string.icon_mode, R.string.shortcut_mode });
		addPage(R.string.lock_settings, new int[] { R.string.wp8_lock_style, R.string.is_show_lock_statusbar, R.string.lock_gap_time });
		tabLayout.setOnItemClickListener(new PageSetItemClickListener(this));
		viewPager.setAdapter(new PageSetPagerAdapter(this, this));
		viewPager.setOnPageChangeListener(new PageSetPageChangeListener(this));
		tabLayout.setClickedView(0);
	}

	private void addPage(int title, int[] rows) {
		tabLayout.addItem(getString(title));
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		for (int row : rows) {
			LinearLayout line = new LinearLayout(this);
			line.setPadding(16, 16, 16, 16);
			TextView text = new TextView(this);
			text.setText(row);
			text.setTextSize(20);
			// The text colour follows the background mode at build time only; switching the
			// background here does not recolour rows already built.
			text.setTextColor(settings.getBackgroundMode() != 0 ? Color.WHITE : Color.BLACK);
			line.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			SeekButton button = new SeekButton(this);
			// The row's title string id doubles as the switch's view id, and both isOpen and
			// onSeekChanged dispatch on it.
			button.setId(row);
			button.setState(isOpen(row));
			button.setOnSeekChangedListener(new PageSetSeekListener(this));
			line.addView(button);
			page.addView(line);
		}
		pages.add(page);
	}

	private boolean isOpen(int id) {
		switch (id) {
		case R.string.background_mode:
			return settings.getBackgroundMode() == 1;
		case R.string.icon_mode:
			return settings.getIconMode() == 1;
		case R.string.shortcut_mode:
			return settings.getShortcutMode() == 1;
		case R.string.wp8_lock_style:
			return settings.getLockStyleMode() == 1;
		case R.string.is_show_lock_statusbar:
			return lockConfig.getStatusBarState() == 1;
		// Any id not listed above falls to the gap-time flag; among the rows built here that is
		// only lock_gap_time.
		default:
			return lockConfig.isGapTimeEnabled();
		}
	}

	void showPage(int page) {
		viewPager.setCurrentItem(page);
	}

	void onSeekChanged(SeekButton seekButton, boolean isOpen) {
		// The int settings take 1 for on and 0 for off, matching the == 1 checks in isOpen.
		int mode = isOpen ? 1 : 0;
		switch (seekButton.getId()) {
		case R.string.background_mode:
			settings.setBackgroundMode(mode);
			break;
		case R.string.icon_mode:
			settings.setIconMode(mode);
			break;
		case R.string.shortcut_mode:
			settings.setShortcutMode(mode);
			break;
		case R.string.wp8_lock_style:
			settings.setLockStyleMode(mode);
			break;
		case R.string.is_show_lock_statusbar:
			lockConfig.setStatusBarState(mode);
			break;
		default:
			lockConfig.setGapTimeEnabled(isOpen);
			break;
		}
	}
}
