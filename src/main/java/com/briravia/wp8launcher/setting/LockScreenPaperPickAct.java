/*
 * Hosts the wallpaper picker as four tabs: local backgrounds, two grid pages built with values 0
 * and 1, and categories, all sharing the same paperType. The tabs list is filled in the same order
 * as the pages, and each page is matched to the visible tab by comparing its view. Tab selection,
 * activity results, key presses and resume are each forwarded only to the page whose view is
 * currently shown.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.view.ContentPage;
import com.briravia.wp8launcher.setting.view.LockScreenPaperPage;
import com.briravia.wp8launcher.setting.view.PaperCategoryPage;
import com.briravia.wp8launcher.setting.view.PaperGridPage;
import com.briravia.wp8launcher.util.BitmapLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class LockScreenPaperPickAct extends ViewPageAct {
	private int paperType;
	private ArrayList<ContentPage> tabs;
	/**
	 * The tab view last passed to onViewSelected; the forwarding methods below use it to find the
	 * current page.
	 */
	private View currentView;

	@Override
	protected void initView() {
		paperType = getIntent().getIntExtra("papertype", 0);
		int titleId = paperType == 1 ? R.string.desk_wallpaper : R.string.lockscreen_wallpaper;
		titleView.setText(titleId);
		this.tabs = new ArrayList<ContentPage>(4);
		this.tabs.add(new LockScreenPaperPage(this, paperType));
		this.tabs.add(new PaperGridPage(this, 0, paperType));
		this.tabs.add(new PaperGridPage(this, 1, paperType));
		this.tabs.add(new PaperCategoryPage(this, paperType));
		addPage(getString(R.string.local_bg), this.tabs.get(0).getView());
		addPage(getString(R.string.new_text), this.tabs.get(1).getView());
		addPage(getString(R.string.hot_text), this.tabs.get(2).getView());
		addPage(getString(R.string.type_text), this.tabs.get(3).getView());
		// Selects the first tab by hand so it loads at start and currentView is set before any
		// other callback.
		onViewSelected(this.pages.get(0));
	}

	@Override
	protected void onViewSelected(View tabView) {
		this.currentView = tabView;
		Iterator<ContentPage> iterator = this.tabs.iterator();
		while (iterator.hasNext()) {
			ContentPage page = iterator.next();
			View embedView = page.getView();
			if (tabView == embedView) {
				setMenuLayouts(page.getLoadingViews());
				page.loadContent();

				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the current page sees the result; super runs when that page returns false or no
		// page matches.
		boolean isHandled = false;
		Iterator<ContentPage> iterator = this.tabs.iterator();
		while (iterator.hasNext()) {
			ContentPage page = iterator.next();
			View embedView = page.getView();
			if (this.currentView == embedView) {
				isHandled = page.onActivityResult(requestCode, resultCode, data);
			}
		}

		if (!isHandled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapLoader.releaseAll();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean isHandled = false;
		Iterator<ContentPage> iterator = this.tabs.iterator();
		while (iterator.hasNext()) {
			ContentPage page = iterator.next();
			View embedView = page.getView();
			if (this.currentView == embedView) {
				// While the current page shows its header, every key is consumed here and super
				// never sees it.
				isHandled |= page.isHeaderShown();
				break;
			}
		}

		if (isHandled) {
			return true;
		} else {
			return super.onKeyDown(keyCode, keyEvent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Lets the current page refresh its state after returning from another screen; skipped
		// until a tab has been selected.
		if (this.currentView != null) {
			Iterator<ContentPage> iterator = this.tabs.iterator();
			while (iterator.hasNext()) {
				ContentPage page = iterator.next();
				View embedView = page.getView();
				if (this.currentView == embedView) {
					page.refreshState();

					break;
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Bitmaps under this activity's key are released on each stop, and BitmapLoader.releaseAll
		// runs in onDestroy.
		BitmapLoader.release("LockScreenPaperPickAct");
	}
}
