/*
 * Each page's tab title is formatted with its count. STATUS, TITLES and the split counts are
 * walked by the same index, so all three must keep one order.
 */
package com.briravia.wp8launcher.setting;

import android.text.TextUtils;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.ThemeListPage;
import com.briravia.wp8launcher.util.BitmapLoader;

/**
 * The user's shared themes by review state, one page each: passed, checking and rejected, the
 * order of the counts ("5,2,1") that MyShareAct hands over; which_page opens one of them.
 */
public class MyShareThemeAct extends SimpleViewPageAct {
	// The server's review states of the pages: 3 passed, 1 checking, 2 rejected.
	static final int[] STATUS = { 3, 1, 2 };
	static final int[] TITLES = { R.string.share_passed, R.string.share_checking, R.string.share_rejected };

	@Override
	protected void initPages() {
		setTitle(R.string.my_share);
		String counts = getIntent().getStringExtra("counts");
		// Missing counts become three empty strings, so the titles still format; a non-empty
		// counts must hold three comma-separated parts, one per page.
		String[] count = TextUtils.isEmpty(counts) ? new String[] { "", "", "" } : counts.split(",");
		for (int i = 0; i < STATUS.length; i++)
			addPage(getString(TITLES[i], count[i]), new ThemeListPage(this, STATUS[i]));
		// which_page indexes the pages in STATUS order; it defaults to 0, the passed page.
		currentPage = getIntent().getIntExtra("which_page", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapLoader.release("MyShareThemeAct");
	}
}
