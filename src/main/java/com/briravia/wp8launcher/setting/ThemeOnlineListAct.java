/*
 * Chooses its pages from the intent in initPages, which SimpleViewPageAct calls while the screen
 * is built. Search mode takes precedence and adds only the search page.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.ThemeOnlineListPage;
import com.briravia.wp8launcher.setting.view.ThemeRecommendListPage;
import com.briravia.wp8launcher.util.BitmapLoader;

/**
 * The online theme lists that the "more" tab opens: the recommended list (extral_view 0), a
 * category's lists, one page per URL of extral_urls titled by extral_titles (extral_view 1), or
 * the search (extral_search).
 */
public class ThemeOnlineListAct extends SimpleViewPageAct {

	@Override
	protected void initPages() {
		Intent intent = getIntent();
		if (intent.getBooleanExtra("extral_search", false)) {
			setTitle(R.string.search_text);
			addPage(getString(R.string.search_text),
					new ThemeOnlineListPage(this, "http://themes.example/wp8/ThemeList.aspx?pagesize=12", true));
			// Search mode returns here, so it needs no title or URL extras.
			return;
		}
		String[] titles = intent.getStringArrayExtra("extral_titles");
		String[] urls = intent.getStringArrayExtra("extral_urls");
		setTitle(intent.getStringExtra("extral_title"));
		if (intent.getIntExtra("extral_view", 0) == 0) {
			// Mode 0 needs only titles[0]; the urls array is not used.
			addPage(titles[0], new ThemeRecommendListPage(this));
		} else {
			// titles must hold at least as many entries as urls.
			for (int i = 0; i < urls.length; i++)
				addPage(titles[i], new ThemeOnlineListPage(this, urls[i]));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls BitmapLoader.release with this class's name as its key, after the base teardown.
		BitmapLoader.release("ThemeOnlineListAct");
	}
}
