/*
 * Shows one editing page for a launcher cell. onCreate takes the cell from the intent, or else
 * from the app model by a positive cellType extra, and a saved bundle holding cell_cellType
 * overrides both. With no cell the activity finishes. The editor class is picked by the cell's
 * type, and the activity forwards results, resume refreshes and back handling to it.
 */
package com.briravia.wp8launcher.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.AppCell;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.cell.ShortcutCell;
import com.briravia.wp8launcher.cell.WidgetCell;
import com.briravia.wp8launcher.util.BitmapLoader;
import com.briravia.wp8launcher.setting.view.AppCellEditor;
import com.briravia.wp8launcher.setting.view.CellEditor;
import com.briravia.wp8launcher.setting.view.ContentPage;
import com.briravia.wp8launcher.setting.view.GenericCellEditor;
import com.briravia.wp8launcher.setting.view.WidgetCellEditor;

public class EditCellAct extends ViewPageAct {
	private CellInfo cell;
	private AppCell appCell;
	private WidgetCell widgetCell;
	private ContentPage cellEditor = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach the editor; all others go to the base class.
		if (resultCode == RESULT_OK) {
			cellEditor.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleView.setText(getString(R.string.facade_settings));//Appearance Settings
		// A 40 px bottom padding on the title and a hidden page indicator suit the single page
		// added below.
		titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), 40);
		indicatorView.setVisibility(View.GONE);

		Intent intent = getIntent();
		cell = CellInfo.fromIntent(intent);//读取intent中的bundle数据
		if (cell == null) {
			int ctype = intent.getIntExtra("cellType", 0);//查找名CellType所对应的Extra对象
			if (ctype > 0) {
				cell = AnallApp.getInstance().getModel().getCellByType(ctype);
			}
		}
		
		// After a restart the cell is rebuilt from the saved type and its own restoreState,
		// replacing any cell found from the intent.
		if ((savedInstanceState != null) && (savedInstanceState.containsKey("cell_cellType"))) {
			cell = CellFactory.getInstance().create(savedInstanceState.getInt("cell_cellType"));//生成重启前的cell对象
			cell.restoreState(savedInstanceState);//读取Bundle中保存的属性
		}

		if (cell == null) {
			this.finish();
		} else {
			// Type checks run in this order and the first match wins; an unmatched cell gets the
			// generic editor.
			if (cell instanceof ShortcutCell) {
				cellEditor = new CellEditor(this, (ShortcutCell) cell);
			} else if (cell instanceof AppCell) {
				appCell = (AppCell) cell;
				cellEditor = new AppCellEditor(this, appCell);
			} else if (cell instanceof WidgetCell) {
				widgetCell = (WidgetCell) cell;
				cellEditor = new WidgetCellEditor(this, widgetCell);
			} else {
				cellEditor = new GenericCellEditor(this, cell);
			}

			addPage(getString(R.string.facade_settings), cellEditor.getView());
			refreshPages();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BitmapLoader.release("EditCellAct");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Cancels on the first back press only while the editor's header is not shown.
			if (!cellEditor.isHeaderShown()) {
				setResult(RESULT_CANCELED);
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		cellEditor.refreshState();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cell != null) {
			// Writes the bundle that onCreate reads back through cell_cellType and restoreState
			// after a restart.
			cell.saveState(outState);
		}
	}

	@Override
	protected void initView() {
	}
}
