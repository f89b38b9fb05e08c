/*
 * Builds one page holding a radio group of the two title styles. The checked radio comes from
 * LauncherPrefs. A change goes to AppListStyleCheckListener, which stores it and closes the
 * screen.
 */
package com.briravia.wp8launcher.setting;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.config.LauncherPrefs;

/**
 * Picks the app list's title style, stored as LauncherPrefs' app name type: 1 titles the list
 * "app", 2 "app1". The launcher shows it on every start and every return to it.
 */
public class AppListStyleAct extends ViewPageAct {
	@Override
	protected void initView() {
		titleView.setText(R.string.app_list_setting);
		RadioGroup group = new RadioGroup(this);
		group.setPadding(32, 16, 32, 16);
		int[] names = { R.string.app, R.string.app1 };
		for (int i = 0; i < names.length; i++) {
			RadioButton radio = new RadioButton(this);
			// The radio's id is the name type it stands for.
			radio.setId(i + 1);
			radio.setText(names[i]);
			radio.setTextColor(textColor);
			group.addView(radio);
		}
		// check is called before the listener is attached, so marking the stored style does not
		// store it again or close the screen.
		group.check(new LauncherPrefs(this).getAppNameType());
		group.setOnCheckedChangeListener(new AppListStyleCheckListener(this));
		addPage(getString(R.string.app_list_style), group);
	}
}
