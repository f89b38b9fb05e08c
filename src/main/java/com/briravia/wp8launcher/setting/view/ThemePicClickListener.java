/*
 * Opens the detail activity's preview at the page's position when the page image is clicked.
 */
package com.briravia.wp8launcher.setting.view;

import android.view.View;

class ThemePicClickListener implements View.OnClickListener {
	final ThemePicPage page;
	ThemePicClickListener(ThemePicPage page) {
		this.page = page;
	}
	public void onClick(View view) {
		page.themeDetail.openPreview(page.position);
	}
}
