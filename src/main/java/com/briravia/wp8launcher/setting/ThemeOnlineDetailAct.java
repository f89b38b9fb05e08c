/*
 * Shows an online theme in two ThemeDetailView pages, preview (0) and comments (1), both built for
 * the id from the extral_id extra. Selecting a page swaps the menu for that page's loading views
 * and then loads its content. Results and keys go to the current page only. Resume refreshes every
 * page, and stop pauses every page.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.db.LocalTheme;
import com.briravia.wp8launcher.download.DownloadManager;
import com.briravia.wp8launcher.setting.bean.ThemeInfo;
import com.briravia.wp8launcher.setting.view.ContentPage;
import com.briravia.wp8launcher.setting.view.ThemeDetailView;
import com.briravia.wp8launcher.util.BitmapLoader;

import java.util.ArrayList;

public class ThemeOnlineDetailAct extends ViewPageAct {
	
	/** Preview/comment pages * */
	private ArrayList<ContentPage> tabs;
	private View currentView;
	
	/** Theme info */
	public ThemeInfo theme;
	
	/** Local theme */
	public LocalTheme localTheme;
	
	public int downloadPercent;

	public LinearLayout[] menuLayouts;

	public int state;

	public boolean downloadable;

	public boolean updated;

	public DownloadManager downloader;

	public int visibility;
	
	/**
	 * Simple constructor
	 */
	public ThemeOnlineDetailAct() {
	}

	@Override
	protected void initView() {
		int themeId = getIntent().getIntExtra("extral_id", 0);
		visibility = View.GONE;
		downloader = DownloadManager.getInstance(this);
		titleView.setText(R.string.theme_title);
		tabs = new ArrayList<ContentPage>(2);
		tabs.add(new ThemeDetailView(this, 0, themeId));
		tabs.add(new ThemeDetailView(this, 1, themeId));
		this.addPage(getString(R.string.preview), tabs.get(0).getView());
		this.addPage(getString(R.string.comment), tabs.get(1).getView());
		setFlags(111);
		// Selecting the first page sets its menu and loads its content before any user choice.
		onViewSelected(pages.get(0));
	}

	@Override
	protected void onViewSelected(View view) {
		currentView = view;
		for (ContentPage page : tabs) {
			if (view == page.getView()) {
				// Each page supplies its own menu views, replaced on every selection.
				setMenuLayouts(page.getLoadingViews());
				page.loadContent();
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent extra) {
		boolean handled = false;
		for (ContentPage page : this.tabs) {
			if (currentView == page.getView()) {
				handled = page.onActivityResult(requestCode, resultCode, extra);
			}
		}		
		if (!handled)
			super.onActivityResult(requestCode, resultCode, extra);
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapLoader.release("ThemeOnlineDetailAct");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check for inner tabs
		boolean handled = false;
		for (ContentPage page : tabs) {
			if (currentView == page.getView()) {
				handled |= page.isHeaderShown();
				break;
			}
		}
		return handled ? true : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.currentView != null) {
			for (ContentPage page : tabs) {
				// Every page is refreshed, not just the visible one.
				page.refreshState();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this.currentView != null) {
			// The cast holds because initView adds only ThemeDetailView pages.
			for (ContentPage page : tabs) {
				((ThemeDetailView)page).onPause();
			}
		}
	}
}
