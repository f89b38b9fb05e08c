/*
 * Shows one settings page for the folder cell passed in the intent, passing activity results and
 * resume refreshes on to that page's view. A back press cancels only while the view's header is
 * not shown.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.view.KeyEvent;

import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.FolderCell;
import com.briravia.wp8launcher.setting.view.FolderSettingsView;

public class FolderSettingsAct extends ViewPageAct {

	private FolderCell folder;
	private FolderSettingsView settingsView;

	@Override
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		settingsView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!settingsView.isHeaderShown()) {
				setResult(RESULT_CANCELED);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	
	protected void onResume() {
		super.onResume();

		settingsView.refreshState();
	}

	@Override
	
	protected void initView() {
		folder = (FolderCell) CellInfo.fromIntent(this.getIntent());//通过extra获取bundle数据
		// With no folder in the intent the activity finishes, and no page or view is created.
		if (folder == null) {
			finish();
		} else {
			settingsView = new FolderSettingsView(this, folder);
			addPage(getString(R.string.folder_setting), settingsView.getView());
		}
	}
}
