/*
 * Hosts three settings pages, for theme, lock screen and app list, on the tabbed base screen.
 * initView builds each page object and adds its view, and it chooses the start page from the
 * "extral_page" extra unless setPage has left a pending page. setPage rebuilds the whole screen by
 * clearing the pages and running onCreate again. Activity results and resume events are passed on
 * to the page objects. refreshCells also updates the launcher's app-cell titles, its custom
 * widgets and its app-list title.
 */
package com.briravia.wp8launcher.setting;

import android.app.Activity;
import android.content.Intent;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.config.LauncherPrefs;
import com.briravia.wp8launcher.setting.view.LockScreenPage;
import com.briravia.wp8launcher.setting.view.AppListSettingsPage;
import com.briravia.wp8launcher.setting.view.ThemeSettingsPage;
import com.briravia.wp8launcher.view.CellView;
import com.briravia.wp8launcher.view.DiyWidgetCellView;
import com.briravia.wp8launcher.view.SimpleCellView;

import java.util.List;

public  class SettingAct extends ViewPageAct {
	/**
	 * -1 means no pending page. setPage sets a value, and initView uses it once and then resets
	 * it.
	 */
	private int pendingPage = -1;
	private ThemeSettingsPage themeView;
	private LockScreenPage lockView;
	private AppListSettingsPage appListView;
	
	@Override
	protected void initView() {
		titleView.setText(getString(R.string.system_theme));
		themeView = new ThemeSettingsPage(this);
		addPage(getString(R.string.theme_settings), themeView.getView());
    	
    	lockView = new LockScreenPage(this);
    	addPage(getString(R.string.lock_settings), lockView.getView());
    	
    	appListView = new AppListSettingsPage(this);
    	addPage(getString(R.string.applist_settings), appListView.getView());

		// A pending page overrides the intent extra and is then reset to -1, so a later rebuild
		// without setPage falls back to the extra again.
		currentPage = getIntent().getIntExtra("extral_page", 0);
		if (pendingPage >= 0) {
			currentPage = pendingPage;
			pendingPage = -1;
		}
	}
	
	/**
	 * Rebuilds this screen on page 0, then refreshes launcher cell titles and custom widgets. App
	 * cells must be SimpleCellView and DIY widget cells DiyWidgetCellView, or the casts fail. With
	 * no launcher or workspace, only the rebuild happens.
	 */
	public void refreshCells(){
		setPage(0);
		AnallLauncher launcher = AnallApp.getInstance().launcher;
		if (launcher != null) {
			if (launcher.workspace == null) return;
			List<CellView> cells = launcher.workspace.getCellsByType(CellFactory.TYPE_APP);
			if (cells != null && cells.size() > 0) {
				for (int i = 0; i < cells.size(); i++) {
					SimpleCellView cell = (SimpleCellView)cells.get(i);
					cell.setTitleText(cell.getCellInfo());
				}
			}
			
			List<CellView> diyWidCells = launcher.workspace.getCellsByType(CellFactory.TYPE_DIY_WIDGET);
			if (diyWidCells != null && diyWidCells.size() > 0) {
				for (int i = 0; i < diyWidCells.size(); i++) {
					DiyWidgetCellView cell = (DiyWidgetCellView)diyWidCells.get(i);
					cell.refresh(cell.info);
				}
			}
			
			// App-name type 1 and type 2 each set a different app-list title; any other value
			// leaves the title as it is.
			int type = new LauncherPrefs(this).getAppNameType();
			if (type == 1) {
				launcher.setAppListTitle(getString(R.string.app));
			} else if (type == 2) {
				launcher.setAppListTitle(getString(R.string.app1));
			}
		}
	}
	
	// Rebuilds all pages and opens the given one
	public void setPage(int page) {
		// The pending page is set before the rebuild so that the next initView opens it, and pages
		// is cleared so the rebuild starts from an empty list.
		this.pendingPage = page;
		pages.clear();
		this.onCreate(null);
	}
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results go only to the superclass and never reach the pages.
        if (resultCode == Activity.RESULT_CANCELED) {
        	super.onActivityResult(requestCode, resultCode, data);
        	return ;
        }
		// Every other result is offered to the pages in order, and the first one that returns true
		// claims it. A result no page claims is dropped and is not passed to the superclass.
		if (true == themeView.onActivityResult(requestCode, resultCode, data)) return ;
        if (true == lockView.onActivityResult(requestCode, resultCode, data)) return ;
        if (true == appListView.onActivityResult(requestCode, resultCode, data)) return ;
        
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every page re-reads its state on each resume.
		themeView.refreshState();
		lockView.refreshState();
		appListView.refreshState();
	}
}
