/*
 * Builds the theme browser from four pages in order: local themes, two ThemeMainSortPage lists
 * built with 4 and 2, and a page of further online themes.
 */
package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.ThemeMainPage;
import com.briravia.wp8launcher.setting.view.ThemeMainSortPage;
import com.briravia.wp8launcher.setting.view.ThemeOnlinePage;

public class ThemeMainAct extends SimpleViewPageAct {	
	
	@Override
	protected void initPages() {
		setTitle(R.string.theme_title);
		addPage(getString(R.string.theme_local), new ThemeMainPage(this));
		addPage(getString(R.string.top), new ThemeMainSortPage(this, 4));
		addPage(getString(R.string.theme_new), new ThemeMainSortPage(this, 2));
		addPage(getString(R.string.theme_more), new ThemeOnlinePage(this));
	}
}
