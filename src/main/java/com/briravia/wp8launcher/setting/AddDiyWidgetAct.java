/*
 * Lists the DIY widget files, lets the user mark one, and saves it as a tile. onResume reloads the
 * sorted file names into widgets and keeps the previous selection by file name, and the adapter
 * draws the rows. Clicks reach selectWidget or save, and long clicks open the delete popup. save
 * and deleteWidget change both the cell store and, while the launcher is up, its workspace, so
 * stored tiles and shown tiles stay in step.
 */
package com.briravia.wp8launcher.setting;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.AnallLauncher;
import com.briravia.wp8launcher.NoSearchAct;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.cell.CellFactory;
import com.briravia.wp8launcher.cell.CellInfo;
import com.briravia.wp8launcher.view.CellView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The DIY widgets that the widget editor made, one file each in AnallApp.widgetPath. A selected
 * widget is saved as a type-39 tile that keeps the widget's name as title and its file as option;
 * deleting a widget takes its tiles away too. The view ids are commands: see
 * AddDiyWidgetClickListener.
 */
public class AddDiyWidgetAct extends NoSearchAct {
	// Flag bits of positive-id entries; this screen has none.
	int selectedFlags;
	/**
	 * One tag per file, in sorted order. The adapter reads this list directly.
	 */
	final ArrayList<DiyWidgetTag> widgets = new ArrayList<DiyWidgetTag>();
	/**
	 * Either an element of widgets, which the adapter compares by identity, or null.
	 */
	DiyWidgetTag selected;
	DiyWidgetAdapter widgetAdapter;
	final View.OnClickListener clickListener = new AddDiyWidgetClickListener(this);
	final View.OnLongClickListener longClickListener = new DiyWidgetLongClickListener(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_add_diy_widget);
		widgetAdapter = new DiyWidgetAdapter(this);
		((ListView) findViewById(R.id.diy_widget_list)).setAdapter(widgetAdapter);
		View save = findViewById(R.id.diy_widget_save);
		// 16384 and -1 replace the layout ids, so findViewById with those layout ids no longer
		// finds these views after this point.
		save.setId(16384);
		save.setOnClickListener(clickListener);
		View editor = findViewById(R.id.diy_widget_new);
		editor.setId(-1);
		editor.setOnClickListener(clickListener);
	}

	/**
	 * The list is read again on every return, as the editor may have made a widget.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadWidgets();
	}

	private void loadWidgets() {
		widgets.clear();
		// The old tag objects are thrown away, so the selection is carried over by file name. If
		// that file is gone, nothing stays selected.
		String kept = selected == null ? null : selected.fileName;
		selected = null;
		// list returns null for a missing or unreadable folder, and then the list stays empty.
		String[] files = new File(AnallApp.widgetPath).list();
		if (files != null) {
			// File.list guarantees no order, so the names are sorted to keep the rows in a stable
			// alphabetical order.
			Arrays.sort(files);
			for (String file : files) {
				widgets.add(new DiyWidgetTag(file));
				if (file.equals(kept))
					selected = widgets.get(widgets.size() - 1);
			}
		}
		// On the main thread, which is where onResume and deleteWidget run, runOnUiThread runs the
		// refresh at once.
		runOnUiThread(new AddDiyWidgetRefreshTask(this));
	}

	void selectWidget(DiyWidgetTag tag) {
		selected = tag;
		// Redraws every row, so the marked background moves from the old tag to the new one.
		widgetAdapter.notifyDataSetChanged();
	}

	void save() {
		if (selected == null) {
			Toast.makeText(this, R.string.diy_widget_choose, Toast.LENGTH_SHORT).show();
			return;
		}
		// The title and option set below are the values deleteWidget later matches to find this
		// widget's tiles.
		CellInfo cell = CellFactory.getInstance().create(CellFactory.TYPE_DIY_WIDGET);
		cell.title = selected.name;
		cell.option = selected.fileName;
		AnallApp.getInstance().getCellStore().saveCell(cell);
		AnallLauncher launcher = AnallApp.getInstance().launcher;
		// With no launcher running, the tile is only written to the cell store.
		if (launcher != null)
			launcher.bindCell(launcher.workspace.addCell(cell));
		finish();
	}

	void onWidgetLongClick(View view) {
		// Only positive-id entries get here, and this screen shows none.
	}

	void onTagLongClick(View view, DiyWidgetTag tag) {
		View menu = LayoutInflater.from(this).inflate(R.layout.pop_diy_widget, null);
		// A focusable popup takes the touches and the back key while it is open.
		PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets the popup close on an outside touch.
		popup.setBackgroundDrawable(new BitmapDrawable());
		menu.findViewById(R.id.pop_item1).setOnClickListener(new DiyWidgetPopupClickListener(this, tag, popup));
		popup.showAsDropDown(view);
	}

	/**
	 * Deletes the widget's file and every tile that shows it, in the store and on the home.
	 */
	void deleteWidget(DiyWidgetTag tag) {
		// The result of delete is not checked, so the tiles below are removed either way.
		new File(AnallApp.widgetPath, tag.fileName).delete();
		// A tile matches when its type is the DIY widget type and its option equals this file
		// name, which are the values save stores.
		for (CellInfo cell : AnallApp.getInstance().getModel().getCells()) {
			if (cell.type == CellFactory.TYPE_DIY_WIDGET && tag.fileName.equals(cell.option))
				AnallApp.getInstance().getCellStore().deleteCell(cell);
		}
		AnallLauncher launcher = AnallApp.getInstance().launcher;
		if (launcher != null) {
			// The same match is applied to the views on the home screen while the launcher is up.
			for (CellView view : launcher.workspace.getCellsByType(CellFactory.TYPE_DIY_WIDGET)) {
				if (tag.fileName.equals(view.info.option))
					launcher.workspace.removeCell(view);
			}
		}
		Toast.makeText(this, R.string.delete_succeed, Toast.LENGTH_SHORT).show();
		// The reload drops the deleted entry. It keeps the selection unless the selected widget
		// was the one deleted.
		loadWidgets();
	}
}
